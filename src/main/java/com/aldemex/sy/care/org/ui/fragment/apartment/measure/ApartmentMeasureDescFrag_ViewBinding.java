/*
 * Binds views from a layout to an apartment measurement detail fragment's fields and later clears
 * them. The constructor looks up each view by id in the given root and assigns it to the target.
 * unbind nulls the same fields and may run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ApartmentMeasureDescFrag_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private ApartmentMeasureDescFrag target;

  @UiThread
  public ApartmentMeasureDescFrag_ViewBinding(ApartmentMeasureDescFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given type; the
    // quoted field name appears in that error.
    target.mOlderIcon = Utils.findRequiredViewAsType(source, R.id.olderIcon, "field 'mOlderIcon'", ImageView.class);
    target.mOlderName = Utils.findRequiredViewAsType(source, R.id.olderName, "field 'mOlderName'", TextView.class);
    target.mOlderAge = Utils.findRequiredViewAsType(source, R.id.olderAge, "field 'mOlderAge'", TextView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexImg'", ImageView.class);
    target.mOlderRoomNo = Utils.findRequiredViewAsType(source, R.id.older_roomNo, "field 'mOlderRoomNo'", TextView.class);
    target.mOlderIdCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'mOlderIdCardNo'", TextView.class);
    target.tv_idCardNo = Utils.findRequiredViewAsType(source, R.id.tv_idCardNo, "field 'tv_idCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentMeasureDescFrag target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the same nine views bound in the constructor.
    target.mOlderIcon = null;
    target.mOlderName = null;
    target.mOlderAge = null;
    target.mDividerView = null;
    target.mListView = null;
    target.sexImg = null;
    target.mOlderRoomNo = null;
    target.mOlderIdCardNo = null;
    target.tv_idCardNo = null;
  }
}
