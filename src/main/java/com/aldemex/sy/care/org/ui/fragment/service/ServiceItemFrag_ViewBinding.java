/*
 * Binds ServiceItemFrag's five view fields to views looked up by id in its inflated layout, and
 * nulls them again on unbind. ServiceItemFrag creates it through ButterKnife.bind and keeps it as
 * its Unbinder.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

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

public class ServiceItemFrag_ViewBinding implements Unbinder {
  private ServiceItemFrag target;

  @UiThread
  public ServiceItemFrag_ViewBinding(ServiceItemFrag target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or has the wrong type; the message names the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItemFrag target = this.target;
    // A second unbind throws. The target is cleared first, so the binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
  }
}
