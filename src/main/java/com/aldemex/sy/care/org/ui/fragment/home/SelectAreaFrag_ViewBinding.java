/*
 * Binds the seven views of a SelectAreaFrag to its fields from an inflated layout and releases
 * them again. The constructor looks each id up under the source view, and unbind nulls the same
 * fields so the fragment no longer holds the view tree.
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

public class SelectAreaFrag_ViewBinding implements Unbinder {
  private SelectAreaFrag target;

  @UiThread
  public SelectAreaFrag_ViewBinding(SelectAreaFrag target, View source) {
    this.target = target;

    // Untyped View fields use findRequiredView, while typed fields use findRequiredViewAsType,
    // which also casts to the given class; a missing or mismatched id fails with the quoted field
    // name.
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
    SelectAreaFrag target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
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
