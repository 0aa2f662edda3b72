/*
 * Connects AssessFrag's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it and stores it in the matching AssessFrag field. It also attaches
 * debouncing click listeners that call the fragment's handler methods. unbind undoes all of this
 * by clearing the fields and removing the listeners, and it may run only once per instance.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AssessFrag_ViewBinding implements Unbinder {
  /**
   * The fragment stays referenced until unbind runs; null here marks the bindings as already
   * cleared.
   */
  private AssessFrag target;

  /**
   * These views are kept so that unbind can remove their listeners, including the add and back
   * views, which have no field in the fragment.
   */
  private View mWaitAssessBtnView;
  private View mAssessPreviewBtnView;
  private View mAddView;
  private View mBackArrowView;

  @UiThread
  public AssessFrag_ViewBinding(final AssessFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.waitAssessBtn, "field 'mWaitAssessBtn' and method 'onClickWaitAssess'");
    target.mWaitAssessBtn = Utils.castView(view, R.id.waitAssessBtn, "field 'mWaitAssessBtn'", TextView.class);
    mWaitAssessBtnView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaitAssess();
      }
    });
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    view = Utils.findRequiredView(source, R.id.assessPreviewBtn, "field 'mAssessPreviewBtn' and method 'onClickAssessPreview'");
    target.mAssessPreviewBtn = Utils.castView(view, R.id.assessPreviewBtn, "field 'mAssessPreviewBtn'", TextView.class);
    mAssessPreviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssessPreview();
      }
    });
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    // findRequiredViewAsType looks up and casts in one step, because the container has no click
    // handler that would need the raw view.
    target.mAssessContent = Utils.findRequiredViewAsType(source, R.id.assessContent, "field 'mAssessContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'addAssess'");
    mAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAssess();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'goBack'");
    mBackArrowView = view;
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
    AssessFrag target = this.target;
    // A second call throws, so the fragment must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaitAssessBtn = null;
    target.mDivider1 = null;
    target.mAssessPreviewBtn = null;
    target.mDivider2 = null;
    target.mAssessContent = null;

    // Removing each listener stops these views from keeping a reference to the fragment through
    // its handlers.
    mWaitAssessBtnView.setOnClickListener(null);
    mWaitAssessBtnView = null;
    mAssessPreviewBtnView.setOnClickListener(null);
    mAssessPreviewBtnView = null;
    mAddView.setOnClickListener(null);
    mAddView = null;
    mBackArrowView.setOnClickListener(null);
    mBackArrowView = null;
  }
}
