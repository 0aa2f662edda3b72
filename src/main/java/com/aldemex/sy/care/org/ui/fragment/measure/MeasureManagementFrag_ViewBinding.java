/*
 * Connects MeasureManagementFrag's view fields to views found in a layout, routes two view events
 * to its methods, and undoes all of it in unbind. The constructor looks up each required view by
 * id and writes it into the target's fields. It also keeps the date row and the search field in
 * private fields, so unbind can detach the click listener and the TextWatcher from those same
 * views. The target reference works as the bound flag: unbind must come after construction and may
 * run only once, because a second call throws.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class MeasureManagementFrag_ViewBinding implements Unbinder {
  private MeasureManagementFrag target;

  private View view2131296769;

  private View view2131297126;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener needs
   * the same object that was added.
   */
  private TextWatcher view2131297126TextWatcher;

  @UiThread
  public MeasureManagementFrag_ViewBinding(final MeasureManagementFrag target, View source) {
    this.target = target;

    View view;
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'chooseDate'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    view2131296769 = view;
    // Taps on the date row go through DebouncingOnClickListener and reach chooseDate from doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchName, "method 'onInputChange'");
    view2131297126 = view;
    // Only onTextChanged does anything: it passes the text, start, before and count values
    // unchanged to onInputChange. The other two callbacks are empty.
    view2131297126TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297126TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureManagementFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind hits the exception above
    // instead of clearing fields and listeners a second time.
    this.target = null;

    target.dateTv = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.ll_date = null;
    target.swipeLayout = null;

    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    ((TextView) view2131297126).removeTextChangedListener(view2131297126TextWatcher);
    view2131297126TextWatcher = null;
    view2131297126 = null;
  }
}
