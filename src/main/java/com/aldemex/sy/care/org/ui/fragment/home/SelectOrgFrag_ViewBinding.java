/*
 * Looks up SelectOrgFrag's three RecyclerViews and its empty layout by id in the inflated view and
 * nulls those fields again on unbind; ButterKnife.bind in SelectOrgFrag returns this object as the
 * Unbinder the fragment keeps.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class SelectOrgFrag_ViewBinding implements Unbinder {
  private SelectOrgFrag target;

  @UiThread
  public SelectOrgFrag_ViewBinding(SelectOrgFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, and the quoted field
    // name goes into that error.
    target.mOrgRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mOrgRecyclerView'", RecyclerView.class);
    target.mApartmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mApartmentRecyclerView'", RecyclerView.class);
    target.mNurseRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mNurseRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrgFrag target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrgRecyclerView = null;
    target.mApartmentRecyclerView = null;
    target.mNurseRecyclerView = null;
    target.emptyLayout = null;
  }
}
