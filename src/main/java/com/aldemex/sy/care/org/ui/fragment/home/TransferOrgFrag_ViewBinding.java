/*
 * Connects TransferOrgFrag's annotated view fields to views looked up by id in the inflated
 * layout, and attaches click listeners that call changeSale, transOrg and saveData. The fragment
 * creates this binding via ButterKnife.bind in initChildView and releases it through unbind in
 * onDestroy. unbind nulls the fragment's view fields and removes the three listeners, and a second
 * call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class TransferOrgFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private TransferOrgFrag target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners later.
   */
  private View view2131297092;
  private View view2131297093;
  private View view2131297107;

  @UiThread
  public TransferOrgFrag_ViewBinding(final TransferOrgFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has the wrong type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.linearLayout_org = Utils.findRequiredViewAsType(source, R.id.linearLayout_org, "field 'linearLayout_org'", LinearLayout.class);
    target.saleName = Utils.findRequiredViewAsType(source, R.id.trans_market, "field 'saleName'", TextView.class);
    target.orgTv = Utils.findRequiredViewAsType(source, R.id.trans_org, "field 'orgTv'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_market = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tv_market'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_trans_market, "method 'changeSale'");
    view2131297092 = view;
    // The debouncing listener ignores a second click that arrives right after the first, which
    // keeps a fast double tap from opening a picker or sending a save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trans_org, "method 'transOrg'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'saveData'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferOrgFrag target = this.target;
    // Guards against double unbinding; the field is cleared before the views so that a later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.ageTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.levelTv = null;
    target.titleName = null;
    target.linearLayout_org = null;
    target.saleName = null;
    target.orgTv = null;
    target.tv_change = null;
    target.tv_market = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment once it has
    // been destroyed.
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
