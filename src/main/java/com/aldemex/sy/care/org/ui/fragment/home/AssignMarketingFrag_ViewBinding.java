/*
 * Connects the assign-salesperson screen's views to AssignMarketingFrag. The constructor finds
 * eleven text and layout views by id and assigns them to the fragment's fields. It then attaches
 * debounced click handlers that call selectSale for the name row and saveData for the save button.
 * unbind, allowed once, clears those fields and removes both listeners.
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

public class AssignMarketingFrag_ViewBinding implements Unbinder {
  private AssignMarketingFrag target;

  /**
   * The two clickable views are held only so unbind can detach their listeners; neither is stored
   * on the fragment.
   */
  private View rlNameView;
  private View saveView;

  @UiThread
  public AssignMarketingFrag_ViewBinding(final AssignMarketingFrag target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at bind time, with the fragment field named in the
    // message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.marketTv = Utils.findRequiredViewAsType(source, R.id.market, "field 'marketTv'", TextView.class);
    target.linearLayout_market = Utils.findRequiredViewAsType(source, R.id.linearLayout_market, "field 'linearLayout_market'", LinearLayout.class);
    target.saleNameTv = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'saleNameTv'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_name, "method 'selectSale'");
    rlNameView = view;
    // Debouncing ignores taps in quick succession, so a double tap opens the picker or sends the
    // save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'saveData'");
    saveView = view;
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
    AssignMarketingFrag target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.ageTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.levelTv = null;
    target.titleName = null;
    target.textView8 = null;
    target.marketTv = null;
    target.linearLayout_market = null;
    target.saleNameTv = null;
    target.tv_name = null;

    // Removing the listeners drops the views' references to handlers that capture the fragment.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
