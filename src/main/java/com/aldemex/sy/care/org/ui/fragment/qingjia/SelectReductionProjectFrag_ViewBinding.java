// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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
 * Binds only the RecyclerView of SelectReductionProjectFrag and clears it in unbind. Construction
 * throws unless the layout contains a RecyclerView with id recyclerView.
 */
public class SelectReductionProjectFrag_ViewBinding implements Unbinder {
  private SelectReductionProjectFrag target;

  @UiThread
  public SelectReductionProjectFrag_ViewBinding(SelectReductionProjectFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReductionProjectFrag target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
