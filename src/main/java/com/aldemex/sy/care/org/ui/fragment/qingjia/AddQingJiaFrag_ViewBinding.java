/*
 * Connects an AddQingJiaFrag to the views of its layout. The constructor looks up each required
 * view by id, stores it in the fragment's field, and routes clicks and text edits to the
 * fragment's handler methods. Clicks go through DebouncingOnClickListener, and text edits through
 * TextWatcher instances that forward only onTextChanged. Views that carry a listener are also kept
 * in this object's own fields, so unbind can detach exactly those listeners after clearing the
 * fragment's fields. The constructor runs on the UI thread with the inflated layout, and unbind
 * may run only once per instance.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddQingJiaFrag_ViewBinding implements Unbinder {
  private AddQingJiaFrag target;

  /**
   * Views that received a listener are kept here only so unbind can remove it; views without
   * listeners are held by the fragment alone.
   */
  private View commitView;
  private View selectOlderContainerView;
  private View rlBeginView;
  private View rlEndView;
  private View rlReasonView;
  private View rlFamiliesView;
  private View rlHomesView;
  private View demandDescView;
  /**
   * The watcher instances are stored because removeTextChangedListener needs the very object that
   * was added.
   */
  private TextWatcher demandDescTextWatcher;
  private View familiesNameView;
  private TextWatcher familiesNameTextWatcher;
  private View rlFamiliesNameView;
  private View descReasonView;
  private TextWatcher descReasonTextWatcher;

  /**
   * Every lookup is required: if an id is missing from source, the lookup throws with the quoted
   * field and method description, so the layout must define all of these ids.
   */
  @UiThread
  public AddQingJiaFrag_ViewBinding(final AddQingJiaFrag target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commitData'");
    // castView checks the found view against the declared type and throws with the field
    // description on a mismatch.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable has run. Its flag is
    // shared by all such listeners, so a fast double tap calls commitData once, and a quick tap on
    // another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectOlderContainer, "field 'selectOlderContainer' and method 'onClickSelectOlder'");
    target.selectOlderContainer = Utils.castView(view, R.id.selectOlderContainer, "field 'selectOlderContainer'", RelativeLayout.class);
    selectOlderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectOlder();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that only
    // need a field.
    target.edit_qj = Utils.findRequiredViewAsType(source, R.id.edit_qj, "field 'edit_qj'", RelativeLayout.class);
    target.olderName = Utils.findRequiredViewAsType(source, R.id.olderName, "field 'olderName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.beginTv = Utils.findRequiredViewAsType(source, R.id.begin, "field 'beginTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_begin, "field 'rlBegin' and method 'beginTime'");
    target.rlBegin = Utils.castView(view, R.id.rl_begin, "field 'rlBegin'", RelativeLayout.class);
    rlBeginView = view;
    // Unlike the other click handlers, beginTime and endTime receive the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beginTime(p0);
      }
    });
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end, "field 'endTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'rlEnd' and method 'endTime'");
    target.rlEnd = Utils.castView(view, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
    rlEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime(p0);
      }
    });
    target.howLongTv = Utils.findRequiredViewAsType(source, R.id.how_long, "field 'howLongTv'", TextView.class);
    target.rlLong = Utils.findRequiredViewAsType(source, R.id.rl_long, "field 'rlLong'", RelativeLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'getReason'");
    target.rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    rlReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReason();
      }
    });
    target.familiesTv = Utils.findRequiredViewAsType(source, R.id.families, "field 'familiesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_families, "field 'rlFamilies' and method 'isFamily'");
    target.rlFamilies = Utils.castView(view, R.id.rl_families, "field 'rlFamilies'", RelativeLayout.class);
    rlFamiliesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isFamily();
      }
    });
    target.homesTv = Utils.findRequiredViewAsType(source, R.id.homes, "field 'homesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_homes, "field 'rlHomes' and method 'isHomes'");
    target.rlHomes = Utils.castView(view, R.id.rl_homes, "field 'rlHomes'", RelativeLayout.class);
    rlHomesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isHomes();
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_desc, "field 'demandDesc' and method 'changeRemark'");
    target.demandDesc = Utils.castView(view, R.id.demand_desc, "field 'demandDesc'", EditText.class);
    demandDescView = view;
    // Only onTextChanged forwards, to changeRemark, which gets no text or positions and must read
    // the field itself. The view is cast to TextView because addTextChangedListener is declared
    // there.
    demandDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeRemark();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(demandDescTextWatcher);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.families_name, "field 'familiesNameTv' and method 'changeName'");
    // familiesNameTv is typed only as TextView, which is enough for the watcher below since
    // TextView fires TextWatcher callbacks.
    target.familiesNameTv = Utils.castView(view, R.id.families_name, "field 'familiesNameTv'", TextView.class);
    familiesNameView = view;
    familiesNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(familiesNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.rl_families_name, "field 'rlFamiliesName' and method 'selectFamily'");
    target.rlFamiliesName = Utils.castView(view, R.id.rl_families_name, "field 'rlFamiliesName'", RelativeLayout.class);
    rlFamiliesNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFamily();
      }
    });
    target.otherFamiliesName = Utils.findRequiredViewAsType(source, R.id.other_families_name, "field 'otherFamiliesName'", EditText.class);
    target.rlOtherName = Utils.findRequiredViewAsType(source, R.id.rl_other_name, "field 'rlOtherName'", RelativeLayout.class);
    target.otheName = Utils.findRequiredViewAsType(source, R.id.othe_name, "field 'otheName'", LinearLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.ll_peiTong = Utils.findRequiredViewAsType(source, R.id.ll_pei_tong, "field 'll_peiTong'", LinearLayout.class);
    target.homesName = Utils.findRequiredViewAsType(source, R.id.homes_name, "field 'homesName'", EditText.class);
    target.rlHomesName = Utils.findRequiredViewAsType(source, R.id.rl_homes_name, "field 'rlHomesName'", RelativeLayout.class);
    target.llHomesName = Utils.findRequiredViewAsType(source, R.id.ll_homes_name, "field 'llHomesName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.desc_reason, "field 'descReason' and method 'changeReason'");
    target.descReason = Utils.castView(view, R.id.desc_reason, "field 'descReason'", EditText.class);
    descReasonView = view;
    // Same pattern as the remark watcher, forwarding each change to changeReason.
    descReasonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeReason();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(descReasonTextWatcher);
    target.wordCount2 = Utils.findRequiredViewAsType(source, R.id.word_count2, "field 'wordCount2'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are cleared after this.target
    // is nulled.
    AddQingJiaFrag target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below, so any later call fails the check above.
    this.target = null;

    // Drops the fragment's references to its views; fragment code that touches these fields
    // afterwards sees null.
    target.commit = null;
    target.selectOlderContainer = null;
    target.edit_qj = null;
    target.olderName = null;
    target.ivPhoto = null;
    target.nameTv = null;
    target.ageTv = null;
    target.ivSex = null;
    target.beginTv = null;
    target.rlBegin = null;
    target.endTv = null;
    target.rlEnd = null;
    target.howLongTv = null;
    target.rlLong = null;
    target.reasonTv = null;
    target.rlReason = null;
    target.familiesTv = null;
    target.rlFamilies = null;
    target.homesTv = null;
    target.rlHomes = null;
    target.demandDesc = null;
    target.wordCount = null;
    target.familiesNameTv = null;
    target.rlFamiliesName = null;
    target.otherFamiliesName = null;
    target.rlOtherName = null;
    target.otheName = null;
    target.phoneTv = null;
    target.rlPhone = null;
    target.ll_peiTong = null;
    target.homesName = null;
    target.rlHomesName = null;
    target.llHomesName = null;
    target.descReason = null;
    target.wordCount2 = null;
    target.llReason = null;

    // Listeners are detached from the stored views so they no longer call into the fragment. Each
    // watcher is removed using the same instance that was added, and then the references are
    // dropped.
    commitView.setOnClickListener(null);
    commitView = null;
    selectOlderContainerView.setOnClickListener(null);
    selectOlderContainerView = null;
    rlBeginView.setOnClickListener(null);
    rlBeginView = null;
    rlEndView.setOnClickListener(null);
    rlEndView = null;
    rlReasonView.setOnClickListener(null);
    rlReasonView = null;
    rlFamiliesView.setOnClickListener(null);
    rlFamiliesView = null;
    rlHomesView.setOnClickListener(null);
    rlHomesView = null;
    ((TextView) demandDescView).removeTextChangedListener(demandDescTextWatcher);
    demandDescTextWatcher = null;
    demandDescView = null;
    ((TextView) familiesNameView).removeTextChangedListener(familiesNameTextWatcher);
    familiesNameTextWatcher = null;
    familiesNameView = null;
    rlFamiliesNameView.setOnClickListener(null);
    rlFamiliesNameView = null;
    ((TextView) descReasonView).removeTextChangedListener(descReasonTextWatcher);
    descReasonTextWatcher = null;
    descReasonView = null;
  }
}
