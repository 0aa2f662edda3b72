/*
 * Assigns ApartmentWaitAssessFrag's seven view fields from the inflated layout and clears them on
 * unbind. No listeners are attached, so unbind only nulls the fields and marks the binding as
 * released.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ApartmentWaitAssessFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ApartmentWaitAssessFrag target;

  @UiThread
  public ApartmentWaitAssessFrag_ViewBinding(ApartmentWaitAssessFrag target, View source) {
    this.target = target;

    // Each lookup fails with the given description if the layout lacks that id, so a missing view
    // shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mOlderNum = Utils.findRequiredViewAsType(source, R.id.olderNum, "field 'mOlderNum'", TextView.class);
    target.mOlderTotalNum = Utils.findRequiredViewAsType(source, R.id.totalOlderNum, "field 'mOlderTotalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentWaitAssessFrag target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;
    target.mOlderNum = null;
    target.mOlderTotalNum = null;
  }
}
