/*
 * Connects AssessSheetFrag's annotated fields and click methods to views in the inflated layout,
 * and later releases them. The constructor looks up each required view by id and fails with a
 * message naming the field if it is missing or of the wrong type. It gives go_next2 and
 * showInstruction2 listeners that call goCommit and lookHelp.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AssessSheetFrag_ViewBinding implements Unbinder {
  private AssessSheetFrag target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View view2131296608;

  private View view2131297170;

  @UiThread
  public AssessSheetFrag_ViewBinding(final AssessSheetFrag target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    target.mTabResult = Utils.findRequiredViewAsType(source, R.id.tabResult2, "field 'mTabResult'", TextView.class);
    target.mSubmitContainer = Utils.findRequiredView(source, R.id.submitContainer, "field 'mSubmitContainer'");
    target.mCheckView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheckView'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'mProgress'", TextView.class);
    // The same view fills the field next and serves as the commit button.
    view = Utils.findRequiredView(source, R.id.go_next2, "field 'next' and method 'goCommit'");
    target.next = Utils.castView(view, R.id.go_next2, "field 'next'", TextView.class);
    view2131296608 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps one
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommit();
      }
    });
    target.commitContainer = Utils.findRequiredView(source, R.id.commitContainer, "field 'commitContainer'");
    view = Utils.findRequiredView(source, R.id.showInstruction2, "method 'lookHelp'");
    view2131297170 = view;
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
    AssessSheetFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTabResult = null;
    target.mSubmitContainer = null;
    target.mCheckView = null;
    target.mProgress = null;
    target.next = null;
    target.commitContainer = null;

    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
  }
}
