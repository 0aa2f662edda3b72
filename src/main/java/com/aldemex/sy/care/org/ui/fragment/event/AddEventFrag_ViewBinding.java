/*
 * Connects an event-entry fragment to its inflated layout using Butter Knife's Unbinder contract.
 * The constructor looks up each required view by id, stores it in the fragment's fields, and
 * attaches click listeners or text watchers that call handler methods on the same fragment. Views
 * and watchers that carry a listener are also kept in this object's own fields, so unbind can
 * later detach exactly those listeners. unbind must run once, after binding, and clears both the
 * fragment's references and this object's own.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.view.FlowLayout;

public class AddEventFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that bindings
   * were already cleared.
   */
  private AddEventFrag target;

  /**
   * Each view that received a listener is remembered here. Its paired watcher field keeps the
   * exact watcher instance, because removeTextChangedListener only removes the same object that
   * was added.
   */
  private View eventTypeView;
  private TextWatcher eventTypeTextWatcher;
  private View rlTypeView;
  private View rlInfoView;
  private View happenTimeView;
  private TextWatcher happenTimeTextWatcher;
  private View happenOriginView;
  private TextWatcher happenOriginTextWatcher;
  private View employeeNameView;
  private TextWatcher employeeNameTextWatcher;
  private View eventLocationView;
  private TextWatcher eventLocationTextWatcher;
  private View orderDescView;
  private TextWatcher orderDescTextWatcher;
  private View reportTimeView;
  private TextWatcher reportTimeTextWatcher;
  private View reportView;
  private View rlOriginView;
  private View rlEmployeeView;
  private View rlHappenTimeView;
  private View rlReportTimeView;

  @UiThread
  public AddEventFrag_ViewBinding(final AddEventFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.eventType, "field 'eventType' and method 'typeChange'");
    // castView checks that the found view is a TextView and fails with the field description if it
    // is not.
    target.eventType = Utils.castView(view, R.id.eventType, "field 'eventType'", TextView.class);
    eventTypeView = view;
    // Only onTextChanged is forwarded; beforeTextChanged and afterTextChanged are empty. Android
    // also calls onTextChanged for programmatic setText, so typeChange runs when the fragment
    // fills this field itself, not only when the user types.
    eventTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.typeChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(eventTypeTextWatcher);
    // Lookup and cast in one call; no listener is attached, so no view field is kept here and
    // unbind only clears the fragment's field.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'selectType'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the current click has been
    // handled, so selectType is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rl_info' and method 'selectInfo'");
    target.rl_info = Utils.castView(view, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInfo();
      }
    });
    // The id info is stored in the fragment field infoTv, so field names and layout ids do not
    // always match.
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
    target.oneInfo = Utils.findRequiredViewAsType(source, R.id.oneInfo, "field 'oneInfo'", TextView.class);
    // Same watcher pattern as eventType: each text change in happenTime calls happenTimeChange
    // with the text, start, before and count values.
    view = Utils.findRequiredView(source, R.id.happenTime, "field 'happenTime' and method 'happenTimeChange'");
    target.happenTime = Utils.castView(view, R.id.happenTime, "field 'happenTime'", TextView.class);
    happenTimeView = view;
    happenTimeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.happenTimeChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(happenTimeTextWatcher);
    view = Utils.findRequiredView(source, R.id.happenOrigin, "field 'happenOrigin' and method 'happenOriginChange'");
    target.happenOrigin = Utils.castView(view, R.id.happenOrigin, "field 'happenOrigin'", TextView.class);
    happenOriginView = view;
    happenOriginTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.happenOriginChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(happenOriginTextWatcher);
    view = Utils.findRequiredView(source, R.id.employeeName, "field 'employeeName' and method 'employeeNameChange'");
    target.employeeName = Utils.castView(view, R.id.employeeName, "field 'employeeName'", TextView.class);
    employeeNameView = view;
    employeeNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.employeeNameChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(employeeNameTextWatcher);
    // event_location is checked as an EditText, but the watcher is attached through a TextView
    // cast; this works because EditText extends TextView.
    view = Utils.findRequiredView(source, R.id.event_location, "field 'event_location' and method 'eventLocationChange'");
    target.event_location = Utils.castView(view, R.id.event_location, "field 'event_location'", EditText.class);
    eventLocationView = view;
    eventLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.eventLocationChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(eventLocationTextWatcher);
    target.location_count = Utils.findRequiredViewAsType(source, R.id.location_count, "field 'location_count'", TextView.class);
    // The id order_desc forwards its text changes to descChange, whose name differs from the
    // field's.
    view = Utils.findRequiredView(source, R.id.order_desc, "field 'order_desc' and method 'descChange'");
    target.order_desc = Utils.castView(view, R.id.order_desc, "field 'order_desc'", EditText.class);
    orderDescView = view;
    orderDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.descChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(orderDescTextWatcher);
    view = Utils.findRequiredView(source, R.id.reportTime, "field 'reportTime' and method 'reportTimeChange'");
    target.reportTime = Utils.castView(view, R.id.reportTime, "field 'reportTime'", TextView.class);
    reportTimeView = view;
    reportTimeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.reportTimeChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(reportTimeTextWatcher);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.reportName, "field 'reportName'", TextView.class);
    // A tap on the report view calls commit on the fragment.
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'commit'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.info_view = Utils.findRequiredView(source, R.id.info_view, "field 'info_view'");

    // These four layouts only get click handlers. The fragment has no field for them, so this
    // object's fields are the only references unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_origin, "method 'selectOrigin'");
    rlOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_employee, "method 'selectEmployee'");
    rlEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_happen_time, "method 'selectHappenTime'");
    rlHappenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click handlers, selectHappenTime receives the clicked view p0, which
        // here is the rl_happen_time layout. selectReportTime below gets its layout the same way.
        target.selectHappenTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_time, "method 'selectReportTime'");
    rlReportTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectReportTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEventFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call fails at the check above even if this call
    // stops partway.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, so the fragment no longer points
    // at views it will not use again.
    target.eventType = null;
    target.iv_type = null;
    target.rl_type = null;
    target.rl_info = null;
    target.infoTv = null;
    target.flowLayout = null;
    target.iv_info = null;
    target.oneInfo = null;
    target.happenTime = null;
    target.happenOrigin = null;
    target.employeeName = null;
    target.event_location = null;
    target.location_count = null;
    target.order_desc = null;
    target.reportTime = null;
    target.reportName = null;
    target.report = null;
    target.info_view = null;

    ((TextView) eventTypeView).removeTextChangedListener(eventTypeTextWatcher);
    eventTypeTextWatcher = null;
    eventTypeView = null;
    // Passing null replaces the debouncing listener, so later taps on rl_type do nothing.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    ((TextView) happenTimeView).removeTextChangedListener(happenTimeTextWatcher);
    happenTimeTextWatcher = null;
    happenTimeView = null;
    ((TextView) happenOriginView).removeTextChangedListener(happenOriginTextWatcher);
    happenOriginTextWatcher = null;
    happenOriginView = null;
    ((TextView) employeeNameView).removeTextChangedListener(employeeNameTextWatcher);
    employeeNameTextWatcher = null;
    employeeNameView = null;
    ((TextView) eventLocationView).removeTextChangedListener(eventLocationTextWatcher);
    eventLocationTextWatcher = null;
    eventLocationView = null;
    ((TextView) orderDescView).removeTextChangedListener(orderDescTextWatcher);
    orderDescTextWatcher = null;
    orderDescView = null;
    ((TextView) reportTimeView).removeTextChangedListener(reportTimeTextWatcher);
    reportTimeTextWatcher = null;
    reportTimeView = null;
    // Detaches commit from the report view; later taps no longer reach the fragment.
    reportView.setOnClickListener(null);
    reportView = null;
    // The four handler-only layouts are detached last, using the references kept in this object's
    // fields.
    rlOriginView.setOnClickListener(null);
    rlOriginView = null;
    rlEmployeeView.setOnClickListener(null);
    rlEmployeeView = null;
    rlHappenTimeView.setOnClickListener(null);
    rlHappenTimeView = null;
    rlReportTimeView.setOnClickListener(null);
    rlReportTimeView = null;
  }
}
