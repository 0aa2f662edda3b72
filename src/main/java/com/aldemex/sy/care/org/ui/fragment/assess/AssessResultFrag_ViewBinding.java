/*
 * Connects the assessment result fragment's layout views to its fields and routes taps on seven
 * views to its handler methods. The constructor looks up each view by id in source, casts it where
 * the field needs a type, and stores it on target. For each clickable view it also keeps the view
 * in a field of this binding and attaches a listener that calls a method on target. unbind
 * reverses both steps, so it must follow the constructor and may run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * Holds the target and every view that has a listener, so unbind can detach the listeners after it
 * has nulled the target's fields.
 */
public class AssessResultFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call fail.
   */
  private AssessResultFrag target;

  /**
   * Views with click listeners, kept so unbind can remove each listener; iv_desc has no field on
   * target, so ivDescView is the only reference to it.
   */
  private View rlServiceLevelView;
  private View finishView;
  private View item1View;
  private View item2View;
  private View item3View;
  private View item4View;
  private View ivDescView;

  /**
   * Every lookup is required, so the layout must contain all of these ids; if one is missing,
   * Utils throws and puts the description string in its message.
   */
  @UiThread
  public AssessResultFrag_ViewBinding(final AssessResultFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    // The raw View stays in view so it can be cast for the field and also receive the listener;
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_service_level, "field 'serviceLevelLayout' and method 'selectServiceLevel'");
    target.serviceLevelLayout = Utils.castView(view, R.id.rl_service_level, "field 'serviceLevelLayout'", RelativeLayout.class);
    rlServiceLevelView = view;
    // The debouncing listener ignores a quick second tap, so a double tap calls selectServiceLevel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectServiceLevel();
      }
    });
    target.mServiceLevel = Utils.findRequiredViewAsType(source, R.id.service_level, "field 'mServiceLevel'", TextView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.radioIcon1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.radioIcon2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.radioIcon3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.radioIcon4, "field 'cb4'", CheckBox.class);
    target.selectService = Utils.findRequiredViewAsType(source, R.id.more_service, "field 'selectService'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCardTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    target.careTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'careTypeTv'", TextView.class);
    target.assessDateTv = Utils.findRequiredViewAsType(source, R.id.assess_date, "field 'assessDateTv'", TextView.class);
    target.assessNameTv = Utils.findRequiredViewAsType(source, R.id.assess_name, "field 'assessNameTv'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'mText4'", TextView.class);
    // pg_special is bound as a plain View with no cast, so any view type in the layout is
    // accepted.
    target.pg_special = Utils.findRequiredView(source, R.id.pg_special, "field 'pg_special'");
    // finish is stored as a plain View, so no cast is needed, and the same view gets the
    // commitAssess listener.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'commitAssess'");
    target.finish = view;
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitAssess();
      }
    });
    // item1 to item4 follow one pattern: cast to RelativeLayout, keep the view, and call checkOne
    // through checkFour on tap.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'checkOne'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'checkTwo'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'checkThree'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'checkFour'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", RelativeLayout.class);
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkFour();
      }
    });
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    // iv_desc binds only a click handler to showDesc and sets no field on target.
    view = Utils.findRequiredView(source, R.id.iv_desc, "method 'showDesc'");
    ivDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDesc();
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches the listeners through this object's own view
   * references, which unbind does not clear until afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssessResultFrag target = this.target;
    // A second call finds target already null and throws, so call unbind only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.mRecyclerView = null;
    target.mLevel = null;
    target.serviceLevelLayout = null;
    target.mServiceLevel = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.selectService = null;
    target.nameTv = null;
    target.ageTv = null;
    target.idCardTv = null;
    target.birthdayTv = null;
    target.careTypeTv = null;
    target.assessDateTv = null;
    target.assessNameTv = null;
    target.photo = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.pg_special = null;
    target.finish = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.tv_result = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the fragment.
    rlServiceLevelView.setOnClickListener(null);
    rlServiceLevelView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    ivDescView.setOnClickListener(null);
    ivDescView = null;
  }
}
