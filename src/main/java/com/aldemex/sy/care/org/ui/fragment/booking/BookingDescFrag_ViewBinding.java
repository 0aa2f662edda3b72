/*
 * Connects the fields of a BookingDescFrag to views in its layout and sends taps on the follow
 * view to goCancel through a debouncing listener. That view is also kept in a field, so unbind can
 * remove its listener after setting every bound field to null. unbind can run only once per
 * binding.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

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

public class BookingDescFrag_ViewBinding implements Unbinder {
  private BookingDescFrag target;

  /**
   * Kept only so that unbind can remove the click listener from the follow view.
   */
  private View mCancelView;

  @UiThread
  public BookingDescFrag_ViewBinding(final BookingDescFrag target, View source) {
    this.target = target;

    View view;
    target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", RLinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    target.mCustomerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'mCustomerIcon'", ImageView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mCustomerName'", TextView.class);
    target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mCustomerAge'", TextView.class);
    target.mCustomerStatus = Utils.findRequiredViewAsType(source, R.id.customerStatus, "field 'mCustomerStatus'", ImageView.class);
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", TextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    target.mBtnDivider2 = Utils.findRequiredView(source, R.id.btnDivider2, "field 'mBtnDivider2'");
    target.mBtnDivider = Utils.findRequiredView(source, R.id.btnDivider1, "field 'mBtnDivider'");
    // Looked up once as a plain View because it serves two purposes: it fills the mCancel field
    // and receives the taps that call goCancel.
    view = Utils.findRequiredView(source, R.id.follow, "field 'mCancel' and method 'goCancel'");
    target.mCancel = Utils.castView(view, R.id.follow, "field 'mCancel'", TextView.class);
    mCancelView = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap does not call
    // goCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingDescFrag target = this.target;
    // The same rule applies here: calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bottom = null;
    target.mListView = null;
    target.mCustomerIcon = null;
    target.mCustomerName = null;
    target.mCustomerAge = null;
    target.mCustomerStatus = null;
    target.mBook = null;
    target.mDividerView = null;
    target.mMore = null;
    target.mBtnDivider2 = null;
    target.mBtnDivider = null;
    target.mCancel = null;

    // Removing the listener stops later taps from calling goCancel on a fragment whose bound
    // fields are now null.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
