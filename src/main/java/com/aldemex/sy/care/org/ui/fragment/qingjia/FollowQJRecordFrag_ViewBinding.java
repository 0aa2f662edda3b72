// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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
 * Binds ten views of FollowQJRecordFrag: an icon, the sex and status images, the name, age and
 * phone texts, a RecyclerView, and the empty-state layout, image and text. No listeners are
 * attached, so unbind just sets the same ten fields to null.
 */
public class FollowQJRecordFrag_ViewBinding implements Unbinder {
  private FollowQJRecordFrag target;

  @UiThread
  public FollowQJRecordFrag_ViewBinding(FollowQJRecordFrag target, View source) {
    this.target = target;

    // Every id must exist in source with the stated type. The first missing or mismatched view
    // throws IllegalStateException and leaves the fields after it unset.
    target.customerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'customerIcon'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.customerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'customerAge'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // emptyLayout is fetched as a plain View, so any view type works for it, unlike the typed
    // lookups around it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowQJRecordFrag target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerIcon = null;
    target.ivSex = null;
    target.name = null;
    target.customerAge = null;
    target.ivStatus = null;
    target.phone = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyImg = null;
    target.mEmptyText = null;
  }
}
