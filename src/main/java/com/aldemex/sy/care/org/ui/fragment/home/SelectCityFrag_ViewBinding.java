/*
 * Fills the seven @BindView fields of SelectCityFrag from an inflated view and clears them again.
 * The constructor resolves each id under the source view, and unbind releases the same fields so
 * the fragment stops referencing its views.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class SelectCityFrag_ViewBinding implements Unbinder {
  private SelectCityFrag target;

  @UiThread
  public SelectCityFrag_ViewBinding(SelectCityFrag target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail with the quoted field name when an id is
    // missing; the typed variant also casts to the given class.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mAutoLocation = Utils.findRequiredViewAsType(source, R.id.autoLocation, "field 'mAutoLocation'", TextView.class);
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mIconLocation = Utils.findRequiredViewAsType(source, R.id.iconLocation, "field 'mIconLocation'", ImageView.class);
    target.mRealLocation = Utils.findRequiredViewAsType(source, R.id.realLocation, "field 'mRealLocation'", TextView.class);
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFrag target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mAutoLocation = null;
    target.mDivider1 = null;
    target.mIconLocation = null;
    target.mRealLocation = null;
    target.mDivider2 = null;
    target.mRecyclerView = null;
  }
}
