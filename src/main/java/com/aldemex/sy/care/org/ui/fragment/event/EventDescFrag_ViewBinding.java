/*
 * Connects the fragment's annotated view fields and its edit and report click handlers to views in
 * the inflated layout, and undoes all of it in unbind. The constructor looks up each required view
 * by id, assigns it to the matching field, and installs debouncing click listeners that call
 * goEdit and goReport. The two clickable views are kept so that unbind can detach their listeners.
 * unbind may run only once: a second call throws, because target has already been cleared.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.view.FlowLayout;

public class EventDescFrag_ViewBinding implements Unbinder {
  private EventDescFrag target;

  /**
   * The edit view, kept so unbind can remove its click listener.
   */
  private View view2131296536;

  /**
   * The report view, kept so unbind can remove its click listener.
   */
  private View view2131296997;

  @UiThread
  public EventDescFrag_ViewBinding(final EventDescFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in source with the given type; the description string
    // names the field in the error raised otherwise.
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    target.eventStatus = Utils.findRequiredViewAsType(source, R.id.eventStatus, "field 'eventStatus'", TextView.class);
    target.eventType = Utils.findRequiredViewAsType(source, R.id.eventType, "field 'eventType'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTv'", TextView.class);
    target.oneInfo = Utils.findRequiredViewAsType(source, R.id.oneInfo, "field 'oneInfo'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'eventDate'", TextView.class);
    target.eventOrigin = Utils.findRequiredViewAsType(source, R.id.eventOrigin, "field 'eventOrigin'", TextView.class);
    target.findPerson = Utils.findRequiredViewAsType(source, R.id.findPerson, "field 'findPerson'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.reportName, "field 'reportName'", TextView.class);
    target.reportDate = Utils.findRequiredViewAsType(source, R.id.reportDate, "field 'reportDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "method 'goEdit'");
    view2131296536 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap calls goEdit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'goReport'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDescFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call hit the exception above.
    this.target = null;

    target.ll_save = null;
    target.eventStatus = null;
    target.eventType = null;
    target.infoTv = null;
    target.oneInfo = null;
    target.flowLayout = null;
    target.eventDate = null;
    target.eventOrigin = null;
    target.findPerson = null;
    target.location = null;
    target.descTv = null;
    target.reportName = null;
    target.reportDate = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the fragment.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
