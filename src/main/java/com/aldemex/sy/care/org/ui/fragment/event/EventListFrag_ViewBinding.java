/*
 * Connects an EventListFrag's view fields to views found by id in an inflated layout, and routes
 * taps on five filter containers to the fragment's handler methods. The constructor must run on
 * the UI thread. Every lookup is a required one, so a missing id or a wrong view type fails during
 * binding rather than at first use. unbind reverses the binding once: it clears the fragment's
 * fields and detaches the click listeners held by the container views.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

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

public class EventListFrag_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private EventListFrag target;

  /**
   * The container views are kept only so that unbind can detach their click listeners.
   */
  private View searchContainerView;

  private View consultContainerView;

  private View willingContainerView;

  private View moreContainerView;

  private View countContainerView;

  @UiThread
  public EventListFrag_ViewBinding(final EventListFrag target, View source) {
    this.target = target;

    View view;
    // Each field is filled from a required lookup. The description string names the field in the
    // failure message when the id is absent or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The status, type, origin and date fields are bound to the more, consult, willing and count
    // ids. The container click handlers below follow the same pairing.
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.moreIcon, "field 'statusIcon'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.more, "field 'statusTv'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.consult, "field 'typeTv'", TextView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.willing, "field 'originTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'dateTv'", TextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'typeIcon'", ImageView.class);
    target.originIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'originIcon'", ImageView.class);
    target.dateIcon = Utils.findRequiredViewAsType(source, R.id.countIcon, "field 'dateIcon'", ImageView.class);
    target.searchName = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'searchName'", TextView.class);
    // The view local is reused for each container: the view is found, stored in its field, and
    // then given a debouncing listener so that taps arriving too close together do not reach the
    // handler twice.
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.consultContainer, "method 'selectType'");
    consultContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.willingContainer, "method 'selectOrigin'");
    willingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrigin();
      }
    });
    // selectStatus is reached through the moreContainer id, which matches the statusTv and
    // statusIcon bindings above.
    view = Utils.findRequiredView(source, R.id.moreContainer, "method 'selectStatus'");
    moreContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.countContainer, "method 'selectDate'");
    countContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListFrag target = this.target;
    // Throwing here makes a second unbind fail loudly instead of silently clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // fragment even though the local copy is still used below.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;
    target.statusIcon = null;
    target.statusTv = null;
    target.dividerView = null;
    target.typeTv = null;
    target.originTv = null;
    target.dateTv = null;
    target.typeIcon = null;
    target.originIcon = null;
    target.dateIcon = null;
    target.searchName = null;

    // Each listener is removed before the reference is dropped, so the container views no longer
    // hold callbacks into the fragment.
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    consultContainerView.setOnClickListener(null);
    consultContainerView = null;
    willingContainerView.setOnClickListener(null);
    willingContainerView = null;
    moreContainerView.setOnClickListener(null);
    moreContainerView = null;
    countContainerView.setOnClickListener(null);
    countContainerView = null;
  }
}
