/*
 * Connects ChangePhoneFrag's views to its fields and handlers. Each required view is looked up by
 * id and cast into the matching fragment field; the phone and code fields get text watchers that
 * call changePhone and changeCode on every edit, and the clear, save and code buttons get
 * debounced click listeners calling clearCode, saveData and getCode. Each view and watcher is kept
 * in a field of its own so unbind can detach exactly those listeners and null the fragment's
 * fields; unbind may run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ChangePhoneFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ChangePhoneFrag target;

  private View phoneView;
  private TextWatcher phoneWatcher;
  private View codeView;
  private TextWatcher codeWatcher;
  private View clearView;
  private View saveView;
  private View btnView;

  @UiThread
  public ChangePhoneFrag_ViewBinding(final ChangePhoneFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneTv' and method 'changePhone'");
    target.phoneTv = Utils.castView(view, R.id.phone, "field 'phoneTv'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards to the fragment, so every edit triggers changePhone, including
    // text set from code.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changePhone();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.code, "field 'codeTv' and method 'changeCode'");
    target.codeTv = Utils.castView(view, R.id.code, "field 'codeTv'", EditText.class);
    codeView = view;
    // Because setText also fires this watcher, clearCode's setText("") runs changeCode, which
    // hides the clear icon and disables save.
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeCode();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clearCode'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener collapses rapid repeated taps so the handler does not run twice
    // for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveData'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'getCode'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds the views after unbind.
    target.phoneTv = null;
    target.codeTv = null;
    target.clear = null;
    target.save = null;
    target.btn = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    // The watchers are removed before the references are dropped; removal needs the same watcher
    // instance that was added.
    phoneWatcher = null;
    phoneView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    // Clearing the click listeners breaks the links from the views back to the fragment.
    clearView.setOnClickListener(null);
    clearView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
