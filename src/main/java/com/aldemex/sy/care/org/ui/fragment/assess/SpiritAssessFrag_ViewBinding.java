/*
 * Binds SpiritAssessFrag's list, result tab, submit container and two text buttons to its fields,
 * and routes clicks on the check, go-next and showInstruction views to onCheck, goNext and
 * lookHelp. Each click handler is a ButterKnife DebouncingOnClickListener. The three clickable
 * views are stored here so unbind can remove their listeners. unbind nulls the target first, so a
 * second call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class SpiritAssessFrag_ViewBinding implements Unbinder {
  private SpiritAssessFrag target;

  private View view7f090497;

  private View view7f09099a;

  private View view7f090697;

  @UiThread
  public SpiritAssessFrag_ViewBinding(final SpiritAssessFrag target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    target.mTabResult = Utils.findRequiredViewAsType(source, R.id.tabResult, "field 'mTabResult'", TextView.class);
    target.mSubmitContainer = Utils.findRequiredView(source, R.id.submitContainer, "field 'mSubmitContainer'");
    View view;
    // One lookup serves both the mCheckView field and the onCheck click, so the view is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.check, "field 'mCheckView' and method 'onCheck'");
    target.mCheckView = Utils.castView(view, R.id.check, "field 'mCheckView'", TextView.class);
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck();
      }
    });
    // Same pattern as the check view: the go-next view fills the next field and forwards clicks to
    // goNext.
    view = Utils.findRequiredView(source, R.id.go_next, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.go_next, "field 'next'", TextView.class);
    view7f09099a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    // showInstruction has a click handler but no field, so it is kept only in view7f090697 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.showInstruction, "method 'lookHelp'");
    view7f090697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpiritAssessFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeat call fail at the check above.
    this.target = null;

    target.mListView = null;
    target.mTabResult = null;
    target.mSubmitContainer = null;
    target.mCheckView = null;
    target.next = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
    view7f09099a.setOnClickListener(null);
    view7f09099a = null;
    view7f090697.setOnClickListener(null);
    view7f090697 = null;
  }
}
