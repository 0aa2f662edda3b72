/*
 * Connects the follow-record screen's views to its fragment. The constructor looks up each view in
 * the inflated layout by id and stores it in the fragment's fields. It also wires three clickable
 * areas to the fragment's save, selectNormal and selectDate methods. unbind reverses this by
 * nulling those fields and removing the listeners, and it may run only once per binding.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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

public class AddFollowRecordFrag_ViewBinding implements Unbinder {
  private AddFollowRecordFrag target;

  /**
   * These click-target views are remembered so that unbind can later remove their listeners. The
   * two row containers have no matching field on the fragment.
   */
  private View saveView;
  private View rlNormalView;
  private View rlFollowDateView;

  @UiThread
  public AddFollowRecordFrag_ViewBinding(final AddFollowRecordFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. A
    // layout change therefore shows up here at bind time, not as a null later.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.followDate = Utils.findRequiredViewAsType(source, R.id.follow_date, "field 'followDate'", TextView.class);
    target.followDesc = Utils.findRequiredViewAsType(source, R.id.follow_desc, "field 'followDesc'", EditText.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.follow_voice, "field 'mVoice'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
    // The save view is both stored as a field and given a click handler, so it is found once and
    // then cast to TextView.
    View view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.normalTv = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_normal, "method 'selectNormal'");
    rlNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow_date, "method 'selectDate'");
    rlFollowDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, this one passes the tapped view on to the fragment.
        target.selectDate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowRecordFrag target = this.target;
    // Clearing target first makes a second unbind fail fast with an exception instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAge = null;
    target.mSex = null;
    target.mPhone = null;
    target.followDate = null;
    target.followDesc = null;
    target.mVoice = null;
    target.mCount = null;
    target.save = null;
    target.ll_normal = null;
    target.normalTv = null;

    // The listeners are removed so the views no longer hold handlers that point at the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
    rlNormalView.setOnClickListener(null);
    rlNormalView = null;
    rlFollowDateView.setOnClickListener(null);
    rlFollowDateView = null;
  }
}
