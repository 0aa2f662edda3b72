/*
 * Connects ServiceDetailFrag's view fields and its cancel and edit click handlers to an inflated
 * layout, and undoes both on unbind. The constructor looks up every field by id, then wires the
 * cancel and edit views to onCancel and onEdit. It keeps those two views in its own fields so
 * unbind can remove their listeners after clearing the fragment's fields.
 * ServiceDetailFrag.initChildView creates it through ButterKnife.bind and calls unbind in
 * onDestroy.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ServiceDetailFrag_ViewBinding implements Unbinder {
  private ServiceDetailFrag target;

  /**
   * Holds the cancel view so unbind can detach its click listener.
   */
  private View view2131296405;

  /**
   * Holds the edit view so unbind can detach its click listener.
   */
  private View view2131296536;

  @UiThread
  public ServiceDetailFrag_ViewBinding(final ServiceDetailFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.photo = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'photo'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mAge'", TextView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mBed = Utils.findRequiredViewAsType(source, R.id.bed, "field 'mBed'", TextView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mCharge'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.registerTime = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'registerTime'", TextView.class);
    target.registerName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'registerName'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // The cancel and edit views are plain Views, found without a type check. The message names
    // both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancel'");
    target.cancel = view;
    view2131296405 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread has handled
    // the first one, so a quick double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEdit'");
    target.edit = view;
    view2131296536 = view;
    // Uses the same debouncing for onEdit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailFrag target = this.target;
    // Throws on a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.mName = null;
    target.mAge = null;
    target.sexIcon = null;
    target.mStatus = null;
    target.mIdCard = null;
    target.mBirthday = null;
    target.mBed = null;
    target.mServiceName = null;
    target.iv_status = null;
    target.mCharge = null;
    target.mCount = null;
    target.registerTime = null;
    target.registerName = null;
    target.mRemark = null;
    target.mTotal = null;
    target.cancel = null;
    target.edit = null;

    // Detaching the listeners stops clicks on the old views from calling into the fragment after
    // its fields are nulled.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
