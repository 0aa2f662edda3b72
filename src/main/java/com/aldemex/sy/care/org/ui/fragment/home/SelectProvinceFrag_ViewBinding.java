// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.home;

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
 * Binds SelectProvinceFrag's list and the realLocation text, and sends clicks on the location view
 * to onClick; unbind undoes all three.
 */
public class SelectProvinceFrag_ViewBinding implements Unbinder {
  private SelectProvinceFrag target;

  /**
   * Holds the location view, which the fragment does not store, so unbind can detach its listener.
   */
  private View view2131297543;

  @UiThread
  public SelectProvinceFrag_ViewBinding(final SelectProvinceFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRealLocation = Utils.findRequiredViewAsType(source, R.id.realLocation, "field 'mRealLocation'", TextView.class);
    // Only the method is named, so the view is wired but never placed in a fragment field.
    view = Utils.findRequiredView(source, R.id.location, "method 'onClick'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's no-argument onClick; the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProvinceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRealLocation = null;

    // Detaching the listener releases the anonymous class and its reference to the fragment.
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
  }
}
