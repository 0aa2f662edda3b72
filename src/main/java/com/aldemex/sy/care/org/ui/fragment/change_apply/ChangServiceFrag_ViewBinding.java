/*
 * Binds ChangServiceFrag's view fields to the views in a source layout, sends clicks on four of
 * them to the fragment's methods, and undoes both in unbind. The constructor looks up each
 * required view and casts it to its field's type. For the commit, assess, desc and effective-day
 * views it also installs a debouncing click listener that calls commitData, goAssess, goDesc or
 * selectDate. Those four views are also kept in this object's own fields, so that unbind can later
 * detach their listeners. Each instance can be unbound only once.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ChangServiceFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null; the null value is how a second unbind
   * is detected.
   */
  private ChangServiceFrag target;

  /**
   * This and the next three fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131296446;

  private View view2131296319;

  private View view2131296491;

  private View view2131297045;

  @UiThread
  public ChangServiceFrag_ViewBinding(final ChangServiceFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // so a missing view fails at bind time and not as a later null field.
    target.assessDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'assessDate'", TextView.class);
    target.assessor = Utils.findRequiredViewAsType(source, R.id.assessor, "field 'assessor'", TextView.class);
    target.assessType = Utils.findRequiredViewAsType(source, R.id.type, "field 'assessType'", TextView.class);
    target.assessLevel = Utils.findRequiredViewAsType(source, R.id.assessLevel, "field 'assessLevel'", TextView.class);
    target.serviceLevel = Utils.findRequiredViewAsType(source, R.id.serviceLevel, "field 'serviceLevel'", TextView.class);
    target.serviceGrade = Utils.findRequiredViewAsType(source, R.id.service_grade, "field 'serviceGrade'", TextView.class);
    target.priceMonth = Utils.findRequiredViewAsType(source, R.id.bed_price_month, "field 'priceMonth'", TextView.class);
    target.priceDay = Utils.findRequiredViewAsType(source, R.id.bed_price_day, "field 'priceDay'", TextView.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.booking_day, "field 'mSelectDate'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.demand_desc, "field 'reasonTv'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.demand_voice, "field 'mVoice'", ImageView.class);
    // The view is looked up once and used both to fill the field and to receive the listener, so
    // its description string names both the field and the method.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commitData'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296446 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a fast double tap calls commitData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
    view = Utils.findRequiredView(source, R.id.assess, "field 'assessTv' and method 'goAssess'");
    target.assessTv = Utils.castView(view, R.id.assess, "field 'assessTv'", TextView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAssess();
      }
    });
    view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'goDesc'");
    target.desc = Utils.castView(view, R.id.desc, "field 'desc'", LinearLayout.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_effective_day, "field 'rl_effective_day' and method 'selectDate'");
    // rl_effective_day is a plain View field, so no cast is needed here.
    target.rl_effective_day = view;
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is why selectDate, unlike the other handlers,
        // takes an argument.
        target.selectDate(p0);
      }
    });
    target.iv_date = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'iv_date'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangServiceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind call fails the check above.
    this.target = null;

    target.assessDate = null;
    target.assessor = null;
    target.assessType = null;
    target.assessLevel = null;
    target.serviceLevel = null;
    target.serviceGrade = null;
    target.priceMonth = null;
    target.priceDay = null;
    target.mSelectDate = null;
    target.reasonTv = null;
    target.mCount = null;
    target.mVoice = null;
    target.commit = null;
    target.assessTv = null;
    target.desc = null;
    target.rl_effective_day = null;
    target.iv_date = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
  }
}
