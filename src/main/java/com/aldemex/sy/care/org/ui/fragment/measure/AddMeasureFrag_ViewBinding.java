/*
 * Wires AddMeasureFrag's bound fields and click methods to views found in the inflated layout, and
 * undoes that wiring in unbind. The constructor runs when ButterKnife.bind is called in
 * initChildView. unbind is reached through the Unbinder the fragment stores there and calls in
 * onDestroy.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddMeasureFrag_ViewBinding implements Unbinder {
  private AddMeasureFrag target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297145;

  private View view2131297042;

  private View view2131296446;

  @UiThread
  public AddMeasureFrag_ViewBinding(final AddMeasureFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mOlderName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mOlderName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectPerson, "method 'selectName'");
    view2131297145 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'selectDate'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only selectDate takes the clicked view, which it passes on to the picker's show call.
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commitData'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeasureFrag target = this.target;
    // Nulling target first makes a second unbind fail at once instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOlderName = null;
    target.mRecyclerView = null;
    target.dateTv = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
