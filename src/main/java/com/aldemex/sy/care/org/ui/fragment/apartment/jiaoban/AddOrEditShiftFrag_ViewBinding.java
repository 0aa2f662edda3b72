/*
 * Wires the views of an AddOrEditShiftFrag layout into that fragment's fields and routes their
 * clicks and text edits to its methods, then undoes all of it in unbind. The constructor looks up
 * each view by id in source. The building and unit views each get a debounced click listener plus
 * a TextWatcher that forwards onTextChanged. The rl_date and save views get click listeners only.
 * It keeps the views and watchers it attached to, so unbind can detach exactly those instances.
 * unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddOrEditShiftFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a later call uses that to
   * detect bindings already cleared.
   */
  private AddOrEditShiftFrag target;

  /**
   * The views and watchers below are kept only so unbind can remove the same listener instances it
   * added.
   */
  private View buildingView;
  private TextWatcher buildingTextWatcher;
  private View unitView;
  private TextWatcher unitTextWatcher;
  private View rlDateView;
  private View saveView;

  @UiThread
  public AddOrEditShiftFrag_ViewBinding(final AddOrEditShiftFrag target, View source) {
    this.target = target;

    View view;
    // The quoted text describes the field for the error ButterKnife raises when the id is missing
    // from source or the view has another type.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves the buildingTv field, the click handler and the text watcher, so all three
    // act on the same view.
    view = Utils.findRequiredView(source, R.id.building, "field 'buildingTv', method 'selectBuilding', and method 'buildingChange'");
    target.buildingTv = Utils.castView(view, R.id.building, "field 'buildingTv'", TextView.class);
    buildingView = view;
    // The debouncing listener suppresses a rapid repeat click, so one tap calls selectBuilding
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBuilding();
      }
    });
    // Only onTextChanged forwards its arguments; the other two callbacks do nothing. The instance
    // is stored so unbind can remove this exact watcher.
    buildingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.buildingChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(buildingTextWatcher);
    view = Utils.findRequiredView(source, R.id.unit, "field 'unitTv', method 'selectUnit', and method 'unitChange'");
    target.unitTv = Utils.castView(view, R.id.unit, "field 'unitTv'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUnit();
      }
    });
    unitTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.unitChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unitTextWatcher);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTv'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTv'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mVoice'", ImageView.class);
    // rl_date has no field on the fragment, only a click handler, which passes the clicked view
    // through to selectDate.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'selectDate'");
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'saveData'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared before any detaching, so a repeated unbind
    // throws instead of touching views twice.
    AddOrEditShiftFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it no longer references the views after unbinding.
    target.dateTv = null;
    target.mRecyclerView = null;
    target.buildingTv = null;
    target.unitTv = null;
    target.remarkTv = null;
    target.countTv = null;
    target.mVoice = null;

    // Removing both listeners also drops their references back to the fragment.
    buildingView.setOnClickListener(null);
    ((TextView) buildingView).removeTextChangedListener(buildingTextWatcher);
    buildingTextWatcher = null;
    buildingView = null;
    unitView.setOnClickListener(null);
    ((TextView) unitView).removeTextChangedListener(unitTextWatcher);
    unitTextWatcher = null;
    unitView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
