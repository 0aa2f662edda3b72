// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import com.pridevel.corelibrary.widget.NoScrollViewPager;
import com.pridevel.corelibrary.widget.tablayout.XTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ServiceListFrag's XTabLayout and NoScrollViewPager, and makes taps on clickSearch call
 * clickSearch on the fragment. The clickable view is kept in view2131297620 only so that unbind
 * can remove its listener.
 */
public class ServiceListFrag_ViewBinding implements Unbinder {
  private ServiceListFrag target;

  private View view2131297620;

  @UiThread
  public ServiceListFrag_ViewBinding(final ServiceListFrag target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'mViewPager'", NoScrollViewPager.class);
    // The clickSearch view is found as a plain View and gets no field on the fragment.
    view = Utils.findRequiredView(source, R.id.clickSearch, "method 'clickSearch'");
    view2131297620 = view;
    // Debounced: taps that arrive before the next frame after a handled tap are ignored.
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
    ServiceListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener releases the anonymous class's hold on target.
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
  }
}
