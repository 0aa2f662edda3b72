/*
 * Connects AddCustomerStepTwoFrag's annotated fields and click methods to the views under a given
 * root. The constructor looks up each required view by id, assigns it to the fragment's field, and
 * installs debouncing click listeners that call the fragment's six handlers. It keeps its own
 * references to the six clickable rows so unbind can detach their listeners. unbind clears the
 * fragment's fields and these references, and it can run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddCustomerStepTwoFrag_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
   */
  private AddCustomerStepTwoFrag target;

  /**
   * These row references are held only so unbind can remove the listeners installed on them.
   */
  private View rlRelationshipView;
  private View rlSexView;
  private View rlHouseView;
  private View rlCityView;
  private View rlGuardianView;
  private View nextView;

  @UiThread
  public AddCustomerStepTwoFrag_ViewBinding(final AddCustomerStepTwoFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type, naming the field in
    // the message, so a layout lacking any of these ids cannot be bound.
    target.relationshipTv = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'relationshipTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", EditText.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobTv'", EditText.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", EditText.class);
    target.houseAreaTv = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseAreaTv'", TextView.class);
    target.guardianTv = Utils.findRequiredViewAsType(source, R.id.guardian, "field 'guardianTv'", TextView.class);
    // The description names the handler method, so a missing row is reported against it. The local
    // view variable is reused for each row.
    view = Utils.findRequiredView(source, R.id.rl_relationship, "method 'selectRelation'");
    rlRelationshipView = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'selectSex'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "method 'selectHourseArea'");
    rlHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHourseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'selectCity'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guardian, "method 'isFoster'");
    rlGuardianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isFoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'goNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerStepTwoFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above catches every later call.
    this.target = null;

    // Drops the fragment's references to the views once they are no longer in use.
    target.relationshipTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.cityTv = null;
    target.jobTv = null;
    target.companyTv = null;
    target.houseAreaTv = null;
    target.guardianTv = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    rlRelationshipView.setOnClickListener(null);
    rlRelationshipView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlHouseView.setOnClickListener(null);
    rlHouseView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlGuardianView.setOnClickListener(null);
    rlGuardianView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
