/*
 * Connects MineFrag's views: name and job are cast into its fields, and the information,
 * suggestion and message views get debounced click listeners that call goInformation, goSuggestion
 * and goMessage. The clickable views are held only in this object, so unbind can remove their
 * listeners, while name and job are nulled on the fragment. A second call to unbind throws
 * IllegalStateException.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class MineFrag_ViewBinding implements Unbinder {
  private MineFrag target;

  private View informationView;
  private View suggestionView;
  private View messageView;

  @UiThread
  public MineFrag_ViewBinding(final MineFrag target, View source) {
    this.target = target;

    View view;
    // These views need no listener, so findRequiredViewAsType looks each one up and casts it in a
    // single step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    // The clickable views get no fragment field; only their listener matters.
    view = Utils.findRequiredView(source, R.id.information, "method 'goInformation'");
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestion, "method 'goSuggestion'");
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSuggestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'goMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFrag target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.job = null;

    // Removing the listeners drops each view's link back to the fragment before the references are
    // cleared.
    informationView.setOnClickListener(null);
    informationView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
