// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AddCustomerGuardianInfoFrag's name and phone text fields and sends next-button clicks to
 * onNext; unbind clears all three.
 */
public class AddCustomerGuardianInfoFrag_ViewBinding implements Unbinder {
  private AddCustomerGuardianInfoFrag target;

  /**
   * The next button is kept only so unbind can remove its listener; the fragment has no field for
   * it.
   */
  private View view2131297234;

  @UiThread
  public AddCustomerGuardianInfoFrag_ViewBinding(final AddCustomerGuardianInfoFrag target,
      View source) {
    this.target = target;

    View view;
    // Both text views are required, and a missing or mistyped one throws before any click can be
    // wired.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    view2131297234 = view;
    // Fast repeated taps are debounced, so a double tap does not call onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerGuardianInfoFrag target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.phoneTv = null;

    // Removing the listener drops the last reference from the button back to the fragment.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
  }
}
