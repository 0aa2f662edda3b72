// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds EditCustomerInfoFrag's expandable list and save button; the save button is both stored on
 * the fragment and wired to save.
 */
public class EditCustomerInfoFrag_ViewBinding implements Unbinder {
  private EditCustomerInfoFrag target;

  /**
   * A second reference to the save button, kept here so unbind can remove the listener after the
   * fragment's mSave is nulled.
   */
  private View view2131297107;

  @UiThread
  public EditCustomerInfoFrag_ViewBinding(final EditCustomerInfoFrag target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    // One lookup feeds both the mSave field and the click wiring.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'save'");
    // Throws if the save view is not a TextView.
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick double tap triggers a single save.
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomerInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSave = null;

    // Detached after mSave is cleared, which works because this field still holds the view.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
