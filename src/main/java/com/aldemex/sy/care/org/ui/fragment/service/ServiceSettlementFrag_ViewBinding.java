/*
 * Binds the views of a settlement list fragment's layout to that fragment's fields and clears them
 * again. The constructor looks up the list, the swipe-refresh container, the empty-state container
 * and its text and image by id; a missing view or a view of the wrong type throws at once. unbind
 * nulls the same five fields so the fragment stops holding the view tree.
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

public class ServiceSettlementFrag_ViewBinding implements Unbinder {
  private ServiceSettlementFrag target;

  @UiThread
  public ServiceSettlementFrag_ViewBinding(ServiceSettlementFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSettlementFrag target = this.target;
    // Clearing can happen only once. A second call finds target already nulled and throws, so the
    // same binding must never be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
  }
}
