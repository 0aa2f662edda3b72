/*
 * Binds ChangeBedFrag's view fields by id and sends clicks on the commit button, the effective-day
 * row and the bed row to commitData, selectDate and selectBed. The constructor looks up each
 * required view, and the lookup fails if a view is absent or of the wrong type. unbind nulls every
 * field and listener, and calling it a second time throws IllegalStateException.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;

public class ChangeBedFrag_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private ChangeBedFrag target;

  /**
   * Holds the commit view so unbind can remove its click listener.
   */
  private View view2131296446;

  /**
   * Holds the effective-day row so unbind can remove its click listener.
   */
  private View view2131297045;

  /**
   * Holds the bed row so unbind can remove its click listener.
   */
  private View view2131297148;

  @UiThread
  public ChangeBedFrag_ViewBinding(final ChangeBedFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted string names the field in that error.
    target.bedTv = Utils.findRequiredViewAsType(source, R.id.bed, "field 'bedTv'", TextView.class);
    target.serviceLevel = Utils.findRequiredViewAsType(source, R.id.service_level, "field 'serviceLevel'", TextView.class);
    target.bedPrice = Utils.findRequiredViewAsType(source, R.id.bed_price, "field 'bedPrice'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.isBooking, "field 'mSwitchButton'", SwitchButton.class);
    target.mSelectBed = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'mSelectBed'", TextView.class);
    target.price_month = Utils.findRequiredViewAsType(source, R.id.price_month, "field 'price_month'", TextView.class);
    target.bed_price_month = Utils.findRequiredViewAsType(source, R.id.bed_price_month, "field 'bed_price_month'", TextView.class);
    target.price_day = Utils.findRequiredViewAsType(source, R.id.price_day, "field 'price_day'", TextView.class);
    target.bed_price_day = Utils.findRequiredViewAsType(source, R.id.bed_price_day, "field 'bed_price_day'", TextView.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.booking_day, "field 'mSelectDate'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.demand_desc, "field 'reasonTv'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.demand_voice, "field 'mVoice'", ImageView.class);
    // Clickable views are found first and cast afterwards, so the same view object both fills the
    // field and gets the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commitData'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296446 = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a double tap
    // calls commitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_effective_day, "field 'rl_effective_day' and method 'selectDate'");
    target.rl_effective_day = Utils.castView(view, R.id.rl_effective_day, "field 'rl_effective_day'", RelativeLayout.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked row on, because selectDate hands it to the picker's show call.
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_bed, "field 'select_bed' and method 'selectBed'");
    target.select_bed = Utils.castView(view, R.id.select_bed, "field 'select_bed'", RelativeLayout.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBed();
      }
    });
    target.iv_bed = Utils.findRequiredViewAsType(source, R.id.iv_bed, "field 'iv_bed'", ImageView.class);
    target.iv_date = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'iv_date'", ImageView.class);
    target.isBlock = Utils.findRequiredViewAsType(source, R.id.isBlock, "field 'isBlock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBedFrag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bedTv = null;
    target.serviceLevel = null;
    target.bedPrice = null;
    target.mSwitchButton = null;
    target.mSelectBed = null;
    target.price_month = null;
    target.bed_price_month = null;
    target.price_day = null;
    target.bed_price_day = null;
    target.mSelectDate = null;
    target.reasonTv = null;
    target.mCount = null;
    target.mVoice = null;
    target.commit = null;
    target.rl_effective_day = null;
    target.select_bed = null;
    target.iv_bed = null;
    target.iv_date = null;
    target.isBlock = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
