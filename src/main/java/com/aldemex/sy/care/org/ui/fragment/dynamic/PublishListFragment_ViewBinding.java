/*
 * Generated ButterKnife binding for PublishListFragment: the constructor looks up four required
 * views by id into the fragment's fields and attaches debouncing click listeners on photo and
 * backArrow that call goPick and goBack. unbind nulls the fields and removes the listeners, and a
 * second call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class PublishListFragment_ViewBinding implements Unbinder {
  private PublishListFragment target;

  /**
   * Held only so that unbind can remove the click listener again.
   */
  private View viewPhoto;
  private View viewBackArrow;

  @UiThread
  public PublishListFragment_ViewBinding(final PublishListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // photo and backArrow.
    view = Utils.findRequiredView(source, R.id.photo, "method 'goPick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'goBack'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishListFragment target = this.target;
    // target set to null marks the binding as already released, so a repeated unbind fails instead
    // of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyLayout = null;
    target.mEmptyText = null;
    target.swipeLayout = null;

    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
