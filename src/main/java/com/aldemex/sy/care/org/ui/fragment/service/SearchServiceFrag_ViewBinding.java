// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SearchServiceFrag's RecyclerView and its empty-state layout, image and text. unbind sets
 * the same four fields to null, with no listeners to detach.
 */
public class SearchServiceFrag_ViewBinding implements Unbinder {
  private SearchServiceFrag target;

  @UiThread
  public SearchServiceFrag_ViewBinding(SearchServiceFrag target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException here, so the fragment's
    // layout must define all four ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchServiceFrag target = this.target;
    // Throws on a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyImg = null;
    target.mEmptyText = null;
  }
}
