// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ApartmentAssessFrag_ViewBinding implements Unbinder {
  private ApartmentAssessFrag target;

  private View view2131297378;

  private View view2131297379;

  private View view2131297382;

  @UiThread
  public ApartmentAssessFrag_ViewBinding(final ApartmentAssessFrag target, View source) {
    this.target = target;

    View view;
    target.mAssessContent = Utils.findRequiredViewAsType(source, R.id.assessContent, "field 'mAssessContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.waitAssessBtn, "field 'mWaitAssessBtn' and method 'onClickWaitAssess'");
    target.mWaitAssessBtn = Utils.castView(view, R.id.waitAssessBtn, "field 'mWaitAssessBtn'", TextView.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaitAssess();
      }
    });
    view = Utils.findRequiredView(source, R.id.assessPreviewBtn, "field 'mAssessPreviewBtn' and method 'onClickAssessPreview'");
    target.mAssessPreviewBtn = Utils.castView(view, R.id.assessPreviewBtn, "field 'mAssessPreviewBtn'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssessPreview();
      }
    });
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'goBack'");
    view2131297382 = view;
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
    ApartmentAssessFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssessContent = null;
    target.mWaitAssessBtn = null;
    target.mAssessPreviewBtn = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.add = null;

    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
  }
}
