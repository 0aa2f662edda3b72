/*
 * Connects the view fields and click handlers of QingJiaListFrag to a given root view, and undoes
 * that on unbind. The constructor looks up each id through ButterKnife's required lookups, which
 * throw if a view is missing, and assigns the typed view to the fragment. It also attaches click
 * listeners that call clickSearch, selectStatus and selectReason. The three container views are
 * kept in fields only so that unbind can detach their listeners.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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

public class QingJiaListFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once cleared to null, a later unbind call throws.
   */
  private QingJiaListFrag target;

  private View searchContainerView;

  private View statusContainerView;

  private View reasonContainerView;

  @UiThread
  public QingJiaListFrag_ViewBinding(final QingJiaListFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.consult, "field 'mStatus'", TextView.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.willing, "field 'mReason'", TextView.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'mStatusIcon'", ImageView.class);
    target.mReasonIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'mReasonIcon'", ImageView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    searchContainerView = view;
    // The debouncing listener ignores further clicks until its reset runs on the next main-loop
    // pass, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.statusContainer, "method 'selectStatus'");
    statusContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonContainer, "method 'selectReason'");
    reasonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectReason();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QingJiaListFrag target = this.target;
    // Unbinding is allowed once: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that reaches them after onDestroy
    // gets null.
    target.mRecyclerView = null;
    target.dividerView = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.mStatus = null;
    target.mReason = null;
    target.mStatusIcon = null;
    target.mReasonIcon = null;
    target.searchHint = null;
    target.swipeLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    statusContainerView.setOnClickListener(null);
    statusContainerView = null;
    reasonContainerView.setOnClickListener(null);
    reasonContainerView = null;
  }
}
