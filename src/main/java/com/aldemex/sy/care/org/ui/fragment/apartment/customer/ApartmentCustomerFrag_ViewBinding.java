/*
 * Connects an ApartmentCustomerFrag to the views of an inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and gives five container views
 * debounced click listeners that call the fragment's handler methods. Those containers are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind then
 * nulls every bound field on the fragment. It may run only once per binding, because a second call
 * throws.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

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

public class ApartmentCustomerFrag_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields. Setting it to null in unbind marks the binding
   * as already released.
   */
  private ApartmentCustomerFrag target;

  /**
   * This and the next four fields keep the clickable container views, because unbind has to reach
   * them again to remove their listeners.
   */
  private View view2131296453;

  private View view2131297369;

  private View view2131296466;

  private View view2131296824;

  private View view2131297124;

  @UiThread
  public ApartmentCustomerFrag_ViewBinding(final ApartmentCustomerFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.moreIcon, "field 'moreIcon'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.mConsult = Utils.findRequiredViewAsType(source, R.id.consult, "field 'mConsult'", TextView.class);
    target.mWilling = Utils.findRequiredViewAsType(source, R.id.willing, "field 'mWilling'", TextView.class);
    // The view with id count is stored in mAssessStatus, even though the field name does not match
    // the id.
    target.mAssessStatus = Utils.findRequiredViewAsType(source, R.id.count, "field 'mAssessStatus'", TextView.class);
    target.mConsultIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'mConsultIcon'", ImageView.class);
    target.mWillingIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'mWillingIcon'", ImageView.class);
    target.mCountIcon = Utils.findRequiredViewAsType(source, R.id.countIcon, "field 'mCountIcon'", ImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The local view is reused for each container. It is copied into its own field before the
    // listener is attached, so unbind can find every container.
    view = Utils.findRequiredView(source, R.id.consultContainer, "method 'consultWay'");
    view2131296453 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.willingContainer, "method 'willLevel'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.willLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.countContainer, "method 'followCount'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreContainer, "method 'more'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentCustomerFrag target = this.target;
    // Guards against a second unbind, which would otherwise clear a fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.moreIcon = null;
    target.more = null;
    target.dividerView = null;
    target.mConsult = null;
    target.mWilling = null;
    target.mAssessStatus = null;
    target.mConsultIcon = null;
    target.mWillingIcon = null;
    target.mCountIcon = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer hold a reference to the fragment.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
