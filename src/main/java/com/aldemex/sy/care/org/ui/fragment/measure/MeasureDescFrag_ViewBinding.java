// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MeasureDescFrag's header views and its result list from the layout; there are no
 * listeners, so unbind just nulls all nine fields.
 */
public class MeasureDescFrag_ViewBinding implements Unbinder {
  private MeasureDescFrag target;

  @UiThread
  public MeasureDescFrag_ViewBinding(MeasureDescFrag target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type; note sex is an ImageView, not a
    // TextView, so the layout must use an image for it.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", TextView.class);
    target.bed = Utils.findRequiredViewAsType(source, R.id.bed, "field 'bed'", TextView.class);
    target.empName = Utils.findRequiredViewAsType(source, R.id.empName, "field 'empName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureDescFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running the nulling again.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views after its layout is gone.
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.idCard = null;
    target.bed = null;
    target.empName = null;
    target.date = null;
    target.mRecyclerView = null;
  }
}
