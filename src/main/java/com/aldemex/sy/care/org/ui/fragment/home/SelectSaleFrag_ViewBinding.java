// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SelectSaleFrag's list and empty-state view so the fragment can switch between them; unbind
 * nulls both.
 */
public class SelectSaleFrag_ViewBinding implements Unbinder {
  private SelectSaleFrag target;

  @UiThread
  public SelectSaleFrag_ViewBinding(SelectSaleFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Taken as a plain View with no cast, so its exact type is not checked.
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSaleFrag target = this.target;
    // Fails with IllegalStateException if unbind is called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyLayout = null;
  }
}
