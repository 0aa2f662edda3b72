/*
 * Connects the views of ApartmentAssessDescFrag's layout to its fields and sends clicks on the
 * assess button to addAssess. The constructor looks up each view by id, and a missing view or one
 * of the wrong type makes it throw with the quoted field description. The assess view is kept in a
 * field so that unbind can detach its listener. unbind clears every bound field and may run only
 * once; a second call throws IllegalStateException.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ApartmentAssessDescFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ApartmentAssessDescFrag target;

  /**
   * Holds the assess button so that unbind can remove its click listener.
   */
  private View view2131296319;

  @UiThread
  public ApartmentAssessDescFrag_ViewBinding(final ApartmentAssessDescFrag target, View source) {
    this.target = target;

    View view;
    target.mOlderRecyclerView = Utils.findRequiredViewAsType(source, R.id.orgRecyclerView, "field 'mOlderRecyclerView'", RecyclerView.class);
    target.mAssessRecyclerView = Utils.findRequiredViewAsType(source, R.id.assessRecyclerView, "field 'mAssessRecyclerView'", RecyclerView.class);
    target.mCustomerIcon = Utils.findRequiredViewAsType(source, R.id.customerIcon, "field 'mCustomerIcon'", ImageView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mCustomerName'", TextView.class);
    target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customerAge, "field 'mCustomerAge'", TextView.class);
    target.mSexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'mSexIcon'", ImageView.class);
    target.mCustomerStatus = Utils.findRequiredViewAsType(source, R.id.customerStatus, "field 'mCustomerStatus'", ImageView.class);
    // A single lookup serves both the field and the click method, so the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.assess, "field 'assessBtn' and method 'addAssess'");
    target.assessBtn = Utils.castView(view, R.id.assess, "field 'assessBtn'", TextView.class);
    view2131296319 = view;
    // The debouncing listener drops rapid repeated clicks before calling addAssess.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAssess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentAssessDescFrag target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of the destroyed layout.
    target.mOlderRecyclerView = null;
    target.mAssessRecyclerView = null;
    target.mCustomerIcon = null;
    target.mCustomerName = null;
    target.mCustomerAge = null;
    target.mSexIcon = null;
    target.mCustomerStatus = null;
    target.assessBtn = null;

    // Removing the listener stops the button from holding a path back to the fragment.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
