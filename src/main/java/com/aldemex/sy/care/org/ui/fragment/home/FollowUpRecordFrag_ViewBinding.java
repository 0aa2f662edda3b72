// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills FollowUpRecordFrag's avatar, name, age and phone views plus its record list from the
 * layout; no listeners, so unbind just nulls these fields.
 */
public class FollowUpRecordFrag_ViewBinding implements Unbinder {
  private FollowUpRecordFrag target;

  @UiThread
  public FollowUpRecordFrag_ViewBinding(FollowUpRecordFrag target, View source) {
    this.target = target;

    // Each view is required and type-checked, so a layout missing any of them throws here and not
    // later as a null field in the fragment.
    target.customerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'customerIcon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.customerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'customerAge'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpRecordFrag target = this.target;
    // Throws on a repeated unbind since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment outlive its destroyed view tree without keeping it
    // alive.
    target.customerIcon = null;
    target.nameTv = null;
    target.customerAge = null;
    target.phoneTv = null;
    target.mRecyclerView = null;
  }
}
