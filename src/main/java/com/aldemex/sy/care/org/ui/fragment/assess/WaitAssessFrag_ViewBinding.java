/*
 * Connects the fields of a WaitAssessFrag to views found by id in an inflated layout, and later
 * clears them. The constructor looks up each required view and checks its type. unbind sets every
 * one of those fields to null, and it can run only once per binding.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class WaitAssessFrag_ViewBinding implements Unbinder {
  private WaitAssessFrag target;

  @UiThread
  public WaitAssessFrag_ViewBinding(WaitAssessFrag target, View source) {
    // Kept so that unbind can reach the same fragment; setting it to null afterwards marks this
    // binding as used up.
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the error
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOlderNum = Utils.findRequiredViewAsType(source, R.id.olderNum, "field 'mOlderNum'", TextView.class);
    target.mOlderTotalNum = Utils.findRequiredViewAsType(source, R.id.totalOlderNum, "field 'mOlderTotalNum'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitAssessFrag target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOlderNum = null;
    target.mOlderTotalNum = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.headView = null;
  }
}
