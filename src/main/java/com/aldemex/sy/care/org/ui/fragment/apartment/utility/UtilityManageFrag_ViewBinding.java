/*
 * Wires a UtilityManageFrag's view fields and three click handlers to views found in an inflated
 * layout, and undoes that wiring. The constructor looks up each view by id in the given source
 * view and stores it on the target fragment. It also attaches debounced listeners that call
 * selectBuilding, selectFloor and selectStatus. The three clickable containers are kept here so
 * unbind can detach their listeners. unbind may run only once after construction and leaves every
 * bound fragment field null.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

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

import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;

public class UtilityManageFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UtilityManageFrag target;

  /**
   * Held only so unbind can clear the listener set in the constructor; the same holds for the next
   * two fields.
   */
  private View consultContainerView;
  private View willingContainerView;
  private View countContainerView;

  @UiThread
  public UtilityManageFrag_ViewBinding(final UtilityManageFrag target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source, so the layout must contain
    // every id used below; the quoted text names the field or method in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.moreIcon, "field 'moreIcon'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    // Ids and fields pair as written: the consult, willing and count views fill buildingTv, unitTv
    // and statusTv, and their icon ids fill mBuildingIcon, mUnitIcon and mStatusIcon.
    target.buildingTv = Utils.findRequiredViewAsType(source, R.id.consult, "field 'buildingTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.willing, "field 'unitTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'statusTv'", TextView.class);
    target.mBuildingIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'mBuildingIcon'", ImageView.class);
    target.mUnitIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'mUnitIcon'", ImageView.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.countIcon, "field 'mStatusIcon'", ImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.moreContainer = Utils.findRequiredView(source, R.id.moreContainer, "field 'moreContainer'");
    target.searchName = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'searchName'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", RLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.consultContainer, "method 'selectBuilding'");
    consultContainerView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls selectBuilding once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBuilding();
      }
    });
    view = Utils.findRequiredView(source, R.id.willingContainer, "method 'selectFloor'");
    willingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.countContainer, "method 'selectStatus'");
    countContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilityManageFrag target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.moreIcon = null;
    target.more = null;
    target.dividerView = null;
    target.buildingTv = null;
    target.unitTv = null;
    target.statusTv = null;
    target.mBuildingIcon = null;
    target.mUnitIcon = null;
    target.mStatusIcon = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;
    target.moreContainer = null;
    target.searchName = null;
    target.searchContainer = null;

    // Clearing the listeners means the views no longer reach the anonymous classes, which hold the
    // fragment, after unbind.
    consultContainerView.setOnClickListener(null);
    consultContainerView = null;
    willingContainerView.setOnClickListener(null);
    willingContainerView = null;
    countContainerView.setOnClickListener(null);
    countContainerView = null;
  }
}
