/*
 * Connects BookingListFrag to its inflated layout: the constructor looks up each bound view by id
 * and assigns it to the fragment's field, and attaches click handlers to the search, status and
 * date containers. Each lookup is required, so a missing id fails at bind time. The three
 * containers are kept in fields so unbind can detach their listeners and drop every view reference
 * held by the fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class BookingListFrag_ViewBinding implements Unbinder {
  private BookingListFrag target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131297124;

  private View view2131297198;

  private View view2131296972;

  /**
   * Must run on the UI thread; the fragment calls it through ButterKnife.bind in initChildView.
   */
  @UiThread
  public BookingListFrag_ViewBinding(final BookingListFrag target, View source) {
    this.target = target;

    View view;
    target.willingDate = Utils.findRequiredViewAsType(source, R.id.willing, "field 'willingDate'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.consult, "field 'mStatus'", TextView.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'mStatusIcon'", ImageView.class);
    target.mDateIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'mDateIcon'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    view2131297124 = view;
    // The debouncing listener drops a second click arriving before the first one has been handled,
    // so one tap opens one screen or popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.statusContainer, "method 'selectStatus'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonContainer, "method 'chooseDate'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
  }

  /**
   * Nulls target first, so a second call throws instead of clearing twice; the fragment calls this
   * once in onDestroy.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookingListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.willingDate = null;
    target.searchHint = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.mStatus = null;
    target.mStatusIcon = null;
    target.mDateIcon = null;
    target.dividerView = null;
    target.swipeLayout = null;

    // Detaching the listeners stops the retained views from keeping the fragment reachable.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
  }
}
