// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills ShiftReportDescFrag's four text fields and recycler view from the given root and wires the
 * fatie button to goEdit; unbind reverses every step.
 */
public class ShiftReportDescFrag_ViewBinding implements Unbinder {
  private ShiftReportDescFrag target;

  /**
   * Remembers the fatie button so its listener can be detached later, because the fragment itself
   * keeps no field for that button.
   */
  private View view2131297623;

  @UiThread
  public ShiftReportDescFrag_ViewBinding(final ShiftReportDescFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the layout has no such view
    // or it has the wrong type, so a renamed layout id fails right away at bind time.
    target.housekeeper = Utils.findRequiredViewAsType(source, R.id.housekeeper, "field 'housekeeper'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This lookup names only the method, so the button is wired for clicks but never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.fatie, "method 'goEdit'");
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftReportDescFrag target = this.target;
    // Fails on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.housekeeper = null;
    target.date = null;
    target.room = null;
    target.content = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the anonymous class's hold on the fragment before the button
    // reference is released.
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
  }
}
