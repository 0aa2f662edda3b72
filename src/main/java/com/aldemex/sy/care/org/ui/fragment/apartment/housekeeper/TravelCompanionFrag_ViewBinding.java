/*
 * Connects a TravelCompanionFrag to the views under a root view and later releases them. The
 * constructor looks up each view by id, stores most of them in the target's fields, and attaches
 * click listeners. Those listeners forward taps on the building, floor, room, more and search
 * containers to the target's select and search methods. The five clickable views are also kept
 * here so unbind can detach their listeners. unbind works only once; after it, the target's view
 * fields are null.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class TravelCompanionFrag_ViewBinding implements Unbinder {
  /**
   * The object receiving the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private TravelCompanionFrag target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is cleared
   * separately.
   */
  private View buildingContainerView;

  private View floorContainerView;

  private View roomContainerView;

  private View moreContainerView;

  private View searchContainerView;

  /**
   * Each lookup throws if the id is missing under source or, for typed lookups, the view has
   * another class. The quoted description names the field or method that needed the view, so a
   * layout mismatch fails here rather than later with a null.
   */
  @UiThread
  public TravelCompanionFrag_ViewBinding(final TravelCompanionFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buildContainer, "field 'buildingContainer' and method 'selectBuilding'");
    target.buildingContainer = view;
    buildingContainerView = view;
    // The debouncing listener drops extra taps arriving in quick succession, so a double tap does
    // not call selectBuilding twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBuilding();
      }
    });
    target.building = Utils.findRequiredViewAsType(source, R.id.building, "field 'building'", TextView.class);
    target.buildingIcon = Utils.findRequiredViewAsType(source, R.id.buildingIcon, "field 'buildingIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.floorContainer, "field 'floorContainer' and method 'selectFloor'");
    target.floorContainer = view;
    floorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFloor();
      }
    });
    target.floorName = Utils.findRequiredViewAsType(source, R.id.floorName, "field 'floorName'", TextView.class);
    target.floorIcon = Utils.findRequiredViewAsType(source, R.id.floorIcon, "field 'floorIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.roomContainer, "field 'roomContainer' and method 'selectRoom'");
    target.roomContainer = view;
    roomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRoom();
      }
    });
    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.roomIcon = Utils.findRequiredViewAsType(source, R.id.roomIcon, "field 'roomIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.moreContainer, "field 'moreContainer' and method 'selectDate'");
    target.moreContainer = view;
    moreContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.dateIcon = Utils.findRequiredViewAsType(source, R.id.moreIcon, "field 'dateIcon'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    // The search container is assigned to no target field; only its click handler is bound, so
    // this class holds the only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  /**
   * Marked CallSuper, so an overriding unbind must still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    TravelCompanionFrag target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.buildingContainer = null;
    target.building = null;
    target.buildingIcon = null;
    target.floorContainer = null;
    target.floorName = null;
    target.floorIcon = null;
    target.roomContainer = null;
    target.roomName = null;
    target.roomIcon = null;
    target.moreContainer = null;
    target.dateTv = null;
    target.dateIcon = null;
    target.dividerView = null;

    // Each anonymous listener captures target, so leaving them on the views would keep it
    // reachable for as long as the views live.
    buildingContainerView.setOnClickListener(null);
    buildingContainerView = null;
    floorContainerView.setOnClickListener(null);
    floorContainerView = null;
    roomContainerView.setOnClickListener(null);
    roomContainerView = null;
    moreContainerView.setOnClickListener(null);
    moreContainerView = null;
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
  }
}
