/*
 * Connects CustomerDetailFrag's view fields to views in its layout by id, and sends clicks on
 * three views to goBook, getMore and goFollow. The constructor does every lookup and listener
 * setup, and unbind clears the fields and listeners again. It can be unbound only once.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;

public class CustomerDetailFrag_ViewBinding implements Unbinder {
  private CustomerDetailFrag target;

  private View bookView;

  private View moreView;

  private View followView;

  @UiThread
  public CustomerDetailFrag_ViewBinding(final CustomerDetailFrag target, View source) {
    this.target = target;

    View view;
    target.mCustomerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'mCustomerIcon'", ImageView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mCustomerName'", TextView.class);
    target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mCustomerAge'", TextView.class);
    target.mCustomerStatus = Utils.findRequiredViewAsType(source, R.id.customerStatus, "field 'mCustomerStatus'", ImageView.class);
    // The divider is bound as a plain View, with no cast, because the target only needs it as a
    // View.
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.book, "field 'mBook' and method 'goBook'");
    target.mBook = Utils.castView(view, R.id.book, "field 'mBook'", TextView.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goBook and the other handlers take no arguments, so the clicked view is not passed on.
        target.goBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'getMore'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMore();
      }
    });
    // Required lookups throw an IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws when the type does not match.
    target.mBtnDivider2 = Utils.findRequiredView(source, R.id.btnDivider2, "field 'mBtnDivider2'");
    target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", RLinearLayout.class);
    // The follow view has no field on the target. It is kept only in followView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.follow, "method 'goFollow'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFollow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailFrag target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerIcon = null;
    target.mCustomerName = null;
    target.mCustomerAge = null;
    target.mCustomerStatus = null;
    target.mDividerView = null;
    target.mListView = null;
    target.mBook = null;
    target.mMore = null;
    target.mBtnDivider2 = null;
    target.btn_bottom = null;

    // Removing the listeners lets go of the references to the fragment held by the anonymous
    // listeners.
    bookView.setOnClickListener(null);
    bookView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
