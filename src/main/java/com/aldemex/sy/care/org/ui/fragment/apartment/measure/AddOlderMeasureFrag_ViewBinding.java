/*
 * ButterKnife binding that assigns AddOlderMeasureFrag's annotated view fields from a layout root
 * and routes the submit button's clicks to submitMeasureInfo. The fragment creates it through
 * ButterKnife.bind and undoes it exactly once through unbind.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddOlderMeasureFrag_ViewBinding implements Unbinder {
  private AddOlderMeasureFrag target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View btnSubmitView;

  @UiThread
  public AddOlderMeasureFrag_ViewBinding(final AddOlderMeasureFrag target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or has the wrong view type,
    // so the layout must contain all five ids.
    target.mIconSex = Utils.findRequiredViewAsType(source, R.id.iconSex, "field 'mIconSex'", ImageView.class);
    target.mOlderName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mOlderName'", TextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitMeasureInfo'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap triggers
    // a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitMeasureInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOlderMeasureFrag target = this.target;
    // target is cleared before the fields, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconSex = null;
    target.mOlderName = null;
    target.mDividerView = null;
    target.mListView = null;
    target.btn_submit = null;

    // Removing the listener drops the anonymous listener that still refers to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
