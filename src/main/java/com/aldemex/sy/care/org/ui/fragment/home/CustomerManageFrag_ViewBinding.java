/*
 * Connects a CustomerManageFrag to the views under a given root and later releases them. The
 * constructor looks up each required view by id, stores it in a field of the target, and attaches
 * click listeners to five container views that call the matching target methods. It keeps its own
 * references to those containers so that unbind can detach the listeners. Call unbind once, after
 * construction; a second call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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

public class CustomerManageFrag_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null means the bindings were already cleared.
   */
  private CustomerManageFrag target;

  /**
   * The five container fields are not copied onto the target; they exist only so unbind can remove
   * their click listeners.
   */
  private View searchContainerView;

  private View consultContainerView;

  private View willingContainerView;

  private View countContainerView;

  private View moreContainerView;

  @UiThread
  public CustomerManageFrag_ViewBinding(final CustomerManageFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the description string names the
    // field or method in that error, so layout ids and fields must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.moreIcon, "field 'moreIcon'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.mConsult = Utils.findRequiredViewAsType(source, R.id.consult, "field 'mConsult'", TextView.class);
    target.mWilling = Utils.findRequiredViewAsType(source, R.id.willing, "field 'mWilling'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mConsultIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'mConsultIcon'", ImageView.class);
    target.mWillingIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'mWillingIcon'", ImageView.class);
    target.mCountIcon = Utils.findRequiredViewAsType(source, R.id.countIcon, "field 'mCountIcon'", ImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // One local variable is reused for all five clickable containers: each is looked up,
    // remembered in its own field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    searchContainerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls clickSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.consultContainer, "method 'consultWay'");
    consultContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.willingContainer, "method 'willLevel'");
    willingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.willLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.countContainer, "method 'followCount'");
    countContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreContainer, "method 'more'");
    moreContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  /**
   * Unbinding clears every view reference on the fragment, so views released with the layout are
   * not kept alive by the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerManageFrag target = this.target;
    // This guard makes unbind single-use; calling it after the bindings are cleared raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call hits the guard above.
    this.target = null;

    target.mRecyclerView = null;
    target.moreIcon = null;
    target.more = null;
    target.dividerView = null;
    target.mConsult = null;
    target.mWilling = null;
    target.mCount = null;
    target.mConsultIcon = null;
    target.mWillingIcon = null;
    target.mCountIcon = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;

    // Each anonymous listener refers to the target, so removing it stops the container views from
    // keeping the fragment reachable after unbinding.
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    consultContainerView.setOnClickListener(null);
    consultContainerView = null;
    willingContainerView.setOnClickListener(null);
    willingContainerView = null;
    countContainerView.setOnClickListener(null);
    countContainerView = null;
    moreContainerView.setOnClickListener(null);
    moreContainerView = null;
  }
}
