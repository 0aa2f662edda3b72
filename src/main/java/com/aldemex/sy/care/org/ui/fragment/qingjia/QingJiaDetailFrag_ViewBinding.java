/*
 * Binds QingJiaDetailFrag's view fields to views found in a given root view and routes clicks on
 * the book, more and follow views to goBook, cancelLeave and followOrDelete. ButterKnife.bind
 * creates it in initChildView, and the fragment keeps it as mUnbinder. unbind, called from
 * onDestroy, nulls those fields and removes the three click listeners.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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

public class QingJiaDetailFrag_ViewBinding implements Unbinder {
  private QingJiaDetailFrag target;

  /**
   * Keeps the book view so unbind can remove its click listener; the two fields below do the same
   * for the more and follow views.
   */
  private View view2131296368;

  private View view2131296823;

  private View view2131296596;

  @UiThread
  public QingJiaDetailFrag_ViewBinding(final QingJiaDetailFrag target, View source) {
    this.target = target;

    View view;
    target.mCustomerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'mCustomerIcon'", ImageView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mCustomerName'", TextView.class);
    target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mCustomerAge'", TextView.class);
    target.mCustomerStatus = Utils.findRequiredViewAsType(source, R.id.customerStatus, "field 'mCustomerStatus'", ImageView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.book, "field 'mBook' and method 'goBook'");
    target.mBook = Utils.castView(view, R.id.book, "field 'mBook'", TextView.class);
    view2131296368 = view;
    // The debouncing listener drops a click that comes before the previous click's reset has run,
    // so a quick double tap calls goBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'cancelLeave'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'followOrDelete'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followOrDelete();
      }
    });
    target.mBtnDivider1 = Utils.findRequiredView(source, R.id.btnDivider1, "field 'mBtnDivider1'");
    target.mBtnDivider2 = Utils.findRequiredView(source, R.id.btnDivider2, "field 'mBtnDivider2'");
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", RLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QingJiaDetailFrag target = this.target;
    // A second unbind call throws, because the target was cleared on the first one; onDestroy
    // calls it once.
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
    target.mFollow = null;
    target.mBtnDivider1 = null;
    target.mBtnDivider2 = null;
    target.mSex = null;
    target.btn_bottom = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // listeners.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
