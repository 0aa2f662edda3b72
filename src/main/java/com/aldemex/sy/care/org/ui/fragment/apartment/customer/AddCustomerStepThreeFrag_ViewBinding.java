// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the fragment's two text inputs and its next button to views under source; unbind reverses
 * every assignment the constructor makes.
 */
public class AddCustomerStepThreeFrag_ViewBinding implements Unbinder {
  private AddCustomerStepThreeFrag target;

  /**
   * Holds the next button only so unbind can detach the click listener that points back at target.
   */
  private View view2131297234;

  @UiThread
  public AddCustomerStepThreeFrag_ViewBinding(final AddCustomerStepThreeFrag target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", EditText.class);
    // findRequiredView throws, naming "method 'goNext'", if the layout has no R.id.next, so a
    // missing button fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.next, "method 'goNext'");
    view2131297234 = view;
    // The debouncing listener ignores a repeat tap that arrives before it resets, so a double tap
    // runs goNext once.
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
    AddCustomerStepThreeFrag target = this.target;
    // A second unbind call throws here because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phoneTv = null;

    // Clearing the listener drops the inner class's reference to target.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
  }
}
