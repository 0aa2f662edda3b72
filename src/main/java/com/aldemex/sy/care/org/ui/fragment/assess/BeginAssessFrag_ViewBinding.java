// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import com.pridevel.corelibrary.widget.NoScrollViewPager;
import com.pridevel.corelibrary.widget.tablayout.XTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BeginAssessFrag's tab strip and view pager from its layout, so the fragment can link the
 * two once they are set.
 */
public class BeginAssessFrag_ViewBinding implements Unbinder {
  private BeginAssessFrag target;

  @UiThread
  public BeginAssessFrag_ViewBinding(BeginAssessFrag target, View source) {
    this.target = target;

    // Both views are required; a missing or wrongly typed one throws here, before the fragment
    // code can use a null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginAssessFrag target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping a view tree that has been torn down.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
