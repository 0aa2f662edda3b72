/*
 * Connects `AddWaterFrag` to its layout. The constructor looks up each view by id in the given
 * root, assigns it to the fragment's field and attaches click listeners that call `selectDate` and
 * `commitData`. `unbind` nulls those fields, detaches the listeners and may run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddWaterFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` call is detected and rejected.
   */
  private AddWaterFrag target;

  /**
   * Keeps the clickable views so `unbind` can remove their listeners.
   */
  private View view2131297042;

  private View view2131296298;

  @UiThread
  public AddWaterFrag_ViewBinding(final AddWaterFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is absent from the layout, so
    // a missing view surfaces when the form is bound.
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomNameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    target.memberTv = Utils.findRequiredViewAsType(source, R.id.member, "field 'memberTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.selectDateTv = Utils.findRequiredViewAsType(source, R.id.selectDate, "field 'selectDateTv'", TextView.class);
    target.waterTv = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'waterTv'", EditText.class);
    target.hotWaterTv = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'hotWaterTv'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'selectDate'");
    view2131297042 = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap cannot open the picker
    // twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'commitData'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWaterFrag target = this.target;
    // Guards against a double unbind; `AddWaterFrag.onDestroy` is the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameTv = null;
    target.statusTv = null;
    target.memberTv = null;
    target.mRecyclerView = null;
    target.selectDateTv = null;
    target.waterTv = null;
    target.hotWaterTv = null;
    target.remark = null;
    target.count = null;

    // Removing the listeners stops these views from holding callbacks into the fragment after
    // unbind.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
