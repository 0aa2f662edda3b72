/*
 * Connects ClearQingJiaFrag's view fields to views found in an inflated layout, and wires three of
 * those views to fragment methods. Text changes on the return-date view call changeDate, clicks on
 * the add container call addLayout, and clicks on the back row call selectBack. The constructor
 * does every lookup and listener setup at once, and unbind reverses it by nulling the fragment's
 * fields and detaching each listener. unbind may run only once.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class ClearQingJiaFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null then marks the binding as cleared.
   */
  private ClearQingJiaFrag target;

  private View view2131297005;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added in
   * the constructor.
   */
  private TextWatcher view2131297005TextWatcher;

  private View view2131296299;

  private View view2131297016;

  @UiThread
  public ClearQingJiaFrag_ViewBinding(final ClearQingJiaFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a mismatched layout fails here rather than later in the fragment.
    target.mQingJiaRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mQingJiaRV'", RecyclerView.class);
    target.leaveLongTv = Utils.findRequiredViewAsType(source, R.id.leave_long, "field 'leaveLongTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_date, "field 'returnDateTv' and method 'changeDate'");
    target.returnDateTv = Utils.castView(view, R.id.return_date, "field 'returnDateTv'", TextView.class);
    view2131297005 = view;
    // Only onTextChanged forwards, so changeDate runs on every edit, including text set by code.
    view2131297005TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeDate();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297005TextWatcher);
    view = Utils.findRequiredView(source, R.id.addContainer, "field 'addContainer' and method 'addLayout'");
    target.addContainer = Utils.castView(view, R.id.addContainer, "field 'addContainer'", RelativeLayout.class);
    view2131296299 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it handled, so a quick
    // double tap calls addLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLayout();
      }
    });
    target.mZDYRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mZDYRecyclerView'", RecyclerView.class);
    target.bedPrice = Utils.findRequiredViewAsType(source, R.id.bed_price, "field 'bedPrice'", TextView.class);
    target.carePrice = Utils.findRequiredViewAsType(source, R.id.care_price, "field 'carePrice'", TextView.class);
    target.foodPrice = Utils.findRequiredViewAsType(source, R.id.food_price, "field 'foodPrice'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.follow_voice, "field 'mVoice'", ImageView.class);
    target.autoRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoRecyclerView, "field 'autoRecyclerView'", RecyclerView.class);
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    // Only a listener is bound here; the back row has no fragment field, so unbind just detaches
    // its click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'selectBack'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two callbacks, selectBack receives the clicked view.
        target.selectBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearQingJiaFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the exception above.
    this.target = null;

    target.mQingJiaRV = null;
    target.leaveLongTv = null;
    target.returnDateTv = null;
    target.addContainer = null;
    target.mZDYRecyclerView = null;
    target.bedPrice = null;
    target.carePrice = null;
    target.foodPrice = null;
    target.descTv = null;
    target.mCount = null;
    target.mVoice = null;
    target.autoRecyclerView = null;
    target.ll_auto = null;

    ((TextView) view2131297005).removeTextChangedListener(view2131297005TextWatcher);
    view2131297005TextWatcher = null;
    view2131297005 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
  }
}
