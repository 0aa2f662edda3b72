/*
 * Connects LoginAct's annotated fields and handler methods to the views under a root view. The
 * constructor looks up each required view, casts it into the target's field, and attaches
 * listeners that forward text changes, checked changes and clicks to LoginAct. Each view and text
 * watcher is kept in a field so unbind can detach exactly those listeners and null the target's
 * references. unbind may be called only once.
 */
package com.aldemex.sy.care.org.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  private View view2131296907;

  private TextWatcher view2131296907TextWatcher;

  private View view2131296959;

  private TextWatcher view2131296959TextWatcher;

  private View view2131296961;

  private View view2131296383;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception that findRequiredView throws when the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'phoneChange'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", EditText.class);
    view2131296907 = view;
    // Only onTextChanged forwards, matching the signature of LoginAct.phoneChange; the other two
    // callbacks do nothing.
    view2131296907TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.phoneChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296907TextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd, "field 'mPwd' and method 'pwdChange'");
    target.mPwd = Utils.castView(view, R.id.pwd, "field 'mPwd'", EditText.class);
    view2131296959 = view;
    // Same pattern as the phone watcher, forwarding to pwdChange.
    view2131296959TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.pwdChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296959TextWatcher);
    view = Utils.findRequiredView(source, R.id.pwdShow, "field 'mPwdShow' and method 'pwdShow'");
    target.mPwdShow = Utils.castView(view, R.id.pwdShow, "field 'mPwdShow'", CheckBox.class);
    view2131296961 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.pwdShow(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", TextView.class);
    view2131296383 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not call login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding the views after unbinding.
    target.mPhone = null;
    target.mPwd = null;
    target.mPwdShow = null;
    target.mBtnLogin = null;

    ((TextView) view2131296907).removeTextChangedListener(view2131296907TextWatcher);
    // removeTextChangedListener needs the same watcher instance that was added, which is why each
    // watcher was kept in a field.
    view2131296907TextWatcher = null;
    view2131296907 = null;
    ((TextView) view2131296959).removeTextChangedListener(view2131296959TextWatcher);
    view2131296959TextWatcher = null;
    view2131296959 = null;
    ((CompoundButton) view2131296961).setOnCheckedChangeListener(null);
    view2131296961 = null;
    // The click and checked listeners are cleared by setting them to null; no stored instance is
    // needed.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
