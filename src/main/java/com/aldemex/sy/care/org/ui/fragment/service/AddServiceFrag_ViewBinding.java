/*
 * Connects AddServiceFrag's annotated fields to views in the inflated layout and routes three
 * container taps to its click methods. The constructor does all lookups at once, and unbind undoes
 * them. A required view that can't be found fails with a message naming the field or method. The
 * tapped views are kept so their listeners can be removed later.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddServiceFrag_ViewBinding implements Unbinder {
  private AddServiceFrag target;

  /**
   * Each stored view is kept only so unbind can detach its listener.
   */
  private View view2131297144;

  private View view2131296299;

  private View view2131296582;

  @UiThread
  public AddServiceFrag_ViewBinding(final AddServiceFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOlderName = Utils.findRequiredViewAsType(source, R.id.olderName, "field 'mOlderName'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.totalResult, "field 'mTotalMoney'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    // One view serves as both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.selectOlderContainer, "field 'selectOlderContainer' and method 'onClickSelectOlder'");
    target.selectOlderContainer = Utils.castView(view, R.id.selectOlderContainer, "field 'selectOlderContainer'", ConstraintLayout.class);
    view2131297144 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap doesn't start the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectOlder();
      }
    });
    view = Utils.findRequiredView(source, R.id.addContainer, "method 'onClickAddOuter'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddOuter();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClickFinish'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddServiceFrag target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOlderName = null;
    target.mTotalMoney = null;
    target.imageView3 = null;
    target.selectOlderContainer = null;

    // Listeners are removed so the views no longer call back into the fragment.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
