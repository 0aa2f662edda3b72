/*
 * Binds the views of an EditServiceFrag layout into its fields and wires its listeners: text edits
 * in the count field go to countChange with the full change details, edits in the remark field go
 * to changCount, and debounced taps on the date row go to selectDate. The constructor does all
 * lookups and wiring at once. unbind later clears the fields and detaches each listener through
 * the view and watcher references this object keeps. It may run only once per binding.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class EditServiceFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private EditServiceFrag target;

  private View view2131296465;

  /**
   * The exact watcher instance is kept because removeTextChangedListener detaches only the object
   * that was added, so unbind needs this same reference.
   */
  private TextWatcher view2131296465TextWatcher;

  private View view2131296989;

  private TextWatcher view2131296989TextWatcher;

  private View view2131297042;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here with an error
   * naming the field or method in the quoted description.
   */
  @UiThread
  public EditServiceFrag_ViewBinding(final EditServiceFrag target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mCharge'", TextView.class);
    View view;
    // One lookup serves both the mCount field and the countChange listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.count, "field 'mCount' and method 'countChange'");
    target.mCount = Utils.castView(view, R.id.count, "field 'mCount'", EditText.class);
    view2131296465 = view;
    // Only onTextChanged forwards, passing all four arguments through unchanged; the before and
    // after callbacks are left empty.
    view2131296465TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.countChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296465TextWatcher);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remark, "field 'mRemark' and method 'changCount'");
    target.mRemark = Utils.castView(view, R.id.remark, "field 'mRemark'", EditText.class);
    view2131296989 = view;
    // Unlike the count watcher, this one calls changCount with no arguments, so the target has to
    // read the remark text itself.
    view2131296989TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changCount();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296989TextWatcher);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.remarkCount = Utils.findRequiredViewAsType(source, R.id.remark_count, "field 'remarkCount'", TextView.class);
    // The date row gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'selectDate'");
    view2131297042 = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap calls selectDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditServiceFrag target = this.target;
    // A second unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mServiceName = null;
    target.mCharge = null;
    target.mCount = null;
    target.dateTv = null;
    target.mRemark = null;
    target.total = null;
    target.remarkCount = null;

    ((TextView) view2131296465).removeTextChangedListener(view2131296465TextWatcher);
    // The watcher and its view were detached on the line above, so both references can now be
    // released.
    view2131296465TextWatcher = null;
    view2131296465 = null;
    ((TextView) view2131296989).removeTextChangedListener(view2131296989TextWatcher);
    view2131296989TextWatcher = null;
    view2131296989 = null;

    // Clearing the listener stops the date row from holding the target after unbind.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
