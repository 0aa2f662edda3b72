// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.view.BottomBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MainFrag_ViewBinding implements Unbinder {
  private MainFrag target;

  @UiThread
  public MainFrag_ViewBinding(MainFrag target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
