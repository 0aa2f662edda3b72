/*
 * Binds the views of an AddCompanionFrag layout to the fragment and detaches them again. The
 * constructor looks up each required view under a source view, writes typed references into the
 * fragment's fields, and attaches text watchers and debounced click listeners that forward events
 * to fragment methods. Views that carry a listener are also kept in this object's own fields,
 * together with their watchers, so that unbind can later remove exactly those listener instances.
 * The constructor must run first and unbind at most once; a second unbind throws
 * IllegalStateException.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.view.FlowLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference and listener
 * through one call, while the fragment keeps only the typed view fields.
 */
public class AddCompanionFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and also serves as the "already unbound"
   * marker that unbind checks.
   */
  private AddCompanionFrag target;

  /**
   * Each view field holds the exact view a listener was attached to, and each watcher field holds
   * the exact watcher instance, because removeTextChangedListener only removes the same object
   * that was added.
   */
  private View memberView;
  private TextWatcher memberWatcher;
  private View reasonView;
  private TextWatcher reasonWatcher;
  private View otherReasonView;
  private TextWatcher otherReasonWatcher;
  private View outTimeView;
  private TextWatcher outTimeWatcher;
  private View backTimeView;
  private TextWatcher backTimeWatcher;
  private View editCostView;
  private TextWatcher editCostWatcher;
  private View editRemarkView;
  private TextWatcher editRemarkWatcher;
  private View outDateView;
  private TextWatcher outDateWatcher;
  private View commitView;
  private View buildingView;
  private TextWatcher buildingWatcher;
  private View unitView;
  private TextWatcher unitWatcher;
  private View roomView;
  private TextWatcher roomWatcher;
  /**
   * Row containers that only receive click listeners; the fragment gets no field for them, so they
   * are kept here solely so their listeners can be cleared.
   */
  private View rlMemberView;
  private View rlReasonView;
  private View rlOutDateView;
  private View rlOutTimeView;
  private View rlBackTimeView;

  /**
   * Utils.findRequiredView throws IllegalStateException when an id is missing from source, and the
   * description string names the field and method involved, so a layout lacking any of these ids
   * fails here rather than later with a null field.
   */
  @UiThread
  public AddCompanionFrag_ViewBinding(final AddCompanionFrag target, View source) {
    this.target = target;

    // Scratch variable reused for every lookup; its value is copied into the per-view field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.member, "field 'memberTv' and method 'memberChange'");
    target.memberTv = Utils.castView(view, R.id.member, "field 'memberTv'", TextView.class);
    memberView = view;
    // Only onTextChanged forwards, passing the new text, start index, replaced length and inserted
    // length as TextWatcher defines them; the before and after hooks do nothing.
    memberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.memberChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(memberWatcher);
    view = Utils.findRequiredView(source, R.id.reason, "field 'reasonTv' and method 'reasonChange'");
    target.reasonTv = Utils.castView(view, R.id.reason, "field 'reasonTv'", TextView.class);
    reasonView = view;
    reasonWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.reasonChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(reasonWatcher);
    // Bound without any listener, so no binding-side field keeps it and unbind only nulls the
    // fragment's reference.
    target.ll_other_reason = Utils.findRequiredViewAsType(source, R.id.ll_other_reason, "field 'll_other_reason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.other_reason, "field 'otherReasonTv' and method 'otherReasonChange'");
    // The fragment field is typed EditText, while the watcher is added later through a TextView
    // cast; this works because EditText extends TextView.
    target.otherReasonTv = Utils.castView(view, R.id.other_reason, "field 'otherReasonTv'", EditText.class);
    otherReasonView = view;
    otherReasonWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.otherReasonChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(otherReasonWatcher);
    view = Utils.findRequiredView(source, R.id.out_time, "field 'outTimeTv' and method 'outTimeChange'");
    target.outTimeTv = Utils.castView(view, R.id.out_time, "field 'outTimeTv'", TextView.class);
    outTimeView = view;
    outTimeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.outTimeChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(outTimeWatcher);
    view = Utils.findRequiredView(source, R.id.back_time, "field 'backTimeTv' and method 'backTimeChange'");
    target.backTimeTv = Utils.castView(view, R.id.back_time, "field 'backTimeTv'", TextView.class);
    backTimeView = view;
    backTimeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.backTimeChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(backTimeWatcher);
    // The cost field is an EditText whose every edit is forwarded to editCostChange.
    view = Utils.findRequiredView(source, R.id.editCost, "field 'editCost' and method 'editCostChange'");
    target.editCost = Utils.castView(view, R.id.editCost, "field 'editCost'", EditText.class);
    editCostView = view;
    editCostWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editCostChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editCostWatcher);
    // The remark view's field name and the callback name differ (editRemark versus remarkChange);
    // the description string records both so a missing view reports them.
    view = Utils.findRequiredView(source, R.id.edit_remark, "field 'editRemark' and method 'remarkChange'");
    target.editRemark = Utils.castView(view, R.id.edit_remark, "field 'editRemark'", EditText.class);
    editRemarkView = view;
    editRemarkWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.remarkChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editRemarkWatcher);
    view = Utils.findRequiredView(source, R.id.out_date, "field 'outDateTv' and method 'outDateChange'");
    target.outDateTv = Utils.castView(view, R.id.out_date, "field 'outDateTv'", TextView.class);
    outDateView = view;
    outDateWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.outDateChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(outDateWatcher);
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on a later main-thread post, so repeated taps in one frame call commitData once and also
    // block clicks on the other debounced views until then.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btn' and method 'commitData'");
    target.btn = Utils.castView(view, R.id.commit, "field 'btn'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
    // The building view receives both a click listener (selectBuilding) and a text watcher
    // (buildingChange) on the same instance, so unbind must clear both; unit and room below follow
    // the same pattern.
    view = Utils.findRequiredView(source, R.id.building, "field 'buildingTv', method 'selectBuilding', and method 'buildingChange'");
    target.buildingTv = Utils.castView(view, R.id.building, "field 'buildingTv'", TextView.class);
    buildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBuilding();
      }
    });
    buildingWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.buildingChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(buildingWatcher);
    view = Utils.findRequiredView(source, R.id.unit, "field 'unitTv', method 'selectUnit', and method 'unitChange'");
    target.unitTv = Utils.castView(view, R.id.unit, "field 'unitTv'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUnit();
      }
    });
    unitWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.unitChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unitWatcher);
    view = Utils.findRequiredView(source, R.id.room, "field 'roomTv', method 'selectRoom', and method 'roomChange'");
    target.roomTv = Utils.castView(view, R.id.room, "field 'roomTv'", TextView.class);
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRoom();
      }
    });
    roomWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.roomChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(roomWatcher);
    // These three views are bound by type only, with no listeners, so unbind just nulls the
    // fragment fields.
    target.older_flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'older_flow_layout'", FlowLayout.class);
    target.costVoice = Utils.findRequiredViewAsType(source, R.id.costVoice, "field 'costVoice'", ImageView.class);
    target.remarkVoice = Utils.findRequiredViewAsType(source, R.id.remarkVoice, "field 'remarkVoice'", ImageView.class);
    // Only a click target: the fragment has no field for this row, and the click is routed to
    // selectMember with no arguments.
    view = Utils.findRequiredView(source, R.id.rl_member, "method 'selectMember'");
    rlMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reason, "method 'selectReason'");
    rlReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectReason();
      }
    });
    // Unlike the member and reason rows, the date and time rows pass the clicked row view to the
    // fragment method.
    view = Utils.findRequiredView(source, R.id.rl_out_date, "method 'selectDate'");
    rlOutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out_time, "method 'selectOutTime'");
    rlOutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOutTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_time, "method 'selectBackTime'");
    rlBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBackTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a repeated
    // call finds null and throws instead of clearing again.
    AddCompanionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field written by the constructor so the fragment no longer points at views
    // from a hierarchy that is being torn down.
    target.memberTv = null;
    target.reasonTv = null;
    target.ll_other_reason = null;
    target.otherReasonTv = null;
    target.outTimeTv = null;
    target.backTimeTv = null;
    target.editCost = null;
    target.editRemark = null;
    target.outDateTv = null;
    target.btn = null;
    target.buildingTv = null;
    target.unitTv = null;
    target.roomTv = null;
    target.older_flow_layout = null;
    target.costVoice = null;
    target.remarkVoice = null;

    ((TextView) memberView).removeTextChangedListener(memberWatcher);
    // The watcher is removed from the stored view first and only then are both references dropped,
    // because removal needs the same watcher instance that was added in the constructor.
    memberWatcher = null;
    memberView = null;
    ((TextView) reasonView).removeTextChangedListener(reasonWatcher);
    reasonWatcher = null;
    reasonView = null;
    ((TextView) otherReasonView).removeTextChangedListener(otherReasonWatcher);
    otherReasonWatcher = null;
    otherReasonView = null;
    ((TextView) outTimeView).removeTextChangedListener(outTimeWatcher);
    outTimeWatcher = null;
    outTimeView = null;
    ((TextView) backTimeView).removeTextChangedListener(backTimeWatcher);
    backTimeWatcher = null;
    backTimeView = null;
    ((TextView) editCostView).removeTextChangedListener(editCostWatcher);
    editCostWatcher = null;
    editCostView = null;
    ((TextView) editRemarkView).removeTextChangedListener(editRemarkWatcher);
    editRemarkWatcher = null;
    editRemarkView = null;
    ((TextView) outDateView).removeTextChangedListener(outDateWatcher);
    outDateWatcher = null;
    outDateView = null;
    // Setting the click listener to null drops the anonymous listener, which captured the fragment
    // through the final constructor parameter.
    commitView.setOnClickListener(null);
    commitView = null;
    // Building, unit and room carry both kinds of listener, so both the click listener and the
    // watcher are removed before the fields are dropped.
    buildingView.setOnClickListener(null);
    ((TextView) buildingView).removeTextChangedListener(buildingWatcher);
    buildingWatcher = null;
    buildingView = null;
    unitView.setOnClickListener(null);
    ((TextView) unitView).removeTextChangedListener(unitWatcher);
    unitWatcher = null;
    unitView = null;
    roomView.setOnClickListener(null);
    ((TextView) roomView).removeTextChangedListener(roomWatcher);
    roomWatcher = null;
    roomView = null;
    // The row containers only had click listeners, so clearing those is all that is needed before
    // the references are released.
    rlMemberView.setOnClickListener(null);
    rlMemberView = null;
    rlReasonView.setOnClickListener(null);
    rlReasonView = null;
    rlOutDateView.setOnClickListener(null);
    rlOutDateView = null;
    rlOutTimeView.setOnClickListener(null);
    rlOutTimeView = null;
    rlBackTimeView.setOnClickListener(null);
    rlBackTimeView = null;
  }
}
