// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SelectFloorListFrag's recycler view and its allLocation text view; no click handlers are
 * set here, so unbind only nulls the two fields.
 */
public class SelectFloorListFrag_ViewBinding implements Unbinder {
  private SelectFloorListFrag target;

  @UiThread
  public SelectFloorListFrag_ViewBinding(SelectFloorListFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Also required: a layout without an allLocation TextView throws at bind time.
    target.allLocation = Utils.findRequiredViewAsType(source, R.id.allLocation, "field 'allLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFloorListFrag target = this.target;
    // Fails on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.allLocation = null;
  }
}
