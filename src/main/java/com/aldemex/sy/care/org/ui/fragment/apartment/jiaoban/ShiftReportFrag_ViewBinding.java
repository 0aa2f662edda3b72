/*
 * Binds a ShiftReportFrag to its inflated layout with ButterKnife. The constructor looks up each
 * required view in source and stores it in the fragment's fields. It also puts debounced click
 * listeners on four containers, and these call the fragment's building, floor, time and search
 * handlers. unbind reverses both steps and may run only once per binding.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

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

public class ShiftReportFrag_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; set to null by unbind, which marks the binding as
   * cleared.
   */
  private ShiftReportFrag target;

  /**
   * Each of these four fields keeps one clickable container so unbind can later remove its
   * listener.
   */
  private View view2131296453;

  private View view2131297369;

  private View view2131296466;

  private View view2131297124;

  @UiThread
  public ShiftReportFrag_ViewBinding(final ShiftReportFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails here at bind time instead of leaving a null field; the string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.moreIcon, "field 'moreIcon'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    // The building, unit and time views come from the ids consult, willing and count.
    target.buildingTv = Utils.findRequiredViewAsType(source, R.id.consult, "field 'buildingTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.willing, "field 'unitTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'timeTv'", TextView.class);
    target.mBuildingIcon = Utils.findRequiredViewAsType(source, R.id.consultIcon, "field 'mBuildingIcon'", ImageView.class);
    target.mUnitIcon = Utils.findRequiredViewAsType(source, R.id.willingIcon, "field 'mUnitIcon'", ImageView.class);
    target.mTimeIcon = Utils.findRequiredViewAsType(source, R.id.countIcon, "field 'mTimeIcon'", ImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.moreContainer = Utils.findRequiredView(source, R.id.moreContainer, "field 'moreContainer'");
    target.searchName = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'searchName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consultContainer, "method 'selectBuilding'");
    view2131296453 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap calls selectBuilding once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBuilding();
      }
    });
    // willingContainer triggers selectFloor, matching unitTv, which is read from willing.
    view = Utils.findRequiredView(source, R.id.willingContainer, "method 'selectFloor'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.countContainer, "method 'selectTime'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    // searchContainer gets no field on the fragment; only its click is routed, to clickSearch.
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'clickSearch'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftReportFrag target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so any repeat call hits the check above.
    this.target = null;

    // Dropping these references lets the view tree be collected while the fragment object itself
    // lives on.
    target.mRecyclerView = null;
    target.moreIcon = null;
    target.more = null;
    target.dividerView = null;
    target.buildingTv = null;
    target.unitTv = null;
    target.timeTv = null;
    target.mBuildingIcon = null;
    target.mUnitIcon = null;
    target.mTimeIcon = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.swipeLayout = null;
    target.moreContainer = null;
    target.searchName = null;

    // Each anonymous listener captures target, so leaving a listener in place would keep the
    // fragment reachable from its old views.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
