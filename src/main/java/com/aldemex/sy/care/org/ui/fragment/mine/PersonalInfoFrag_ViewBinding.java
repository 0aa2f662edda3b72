// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five profile TextViews and a RecyclerView, and sends taps on change_phone to changPhone
 * and taps on tv_out_login to outLoginApp. The two clickable views are kept in view2131297601 and
 * view2131297602 only so that unbind can detach their listeners.
 */
public class PersonalInfoFrag_ViewBinding implements Unbinder {
  private PersonalInfoFrag target;

  private View view2131297601;

  private View view2131297602;

  @UiThread
  public PersonalInfoFrag_ViewBinding(final PersonalInfoFrag target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // change_phone and tv_out_login are looked up as plain Views with no field on the fragment,
    // because only their click handlers are used.
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'changPhone'");
    view2131297601 = view;
    // DebouncingOnClickListener ignores taps that arrive before the next frame after a handled
    // tap, so a quick double tap calls changPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'outLoginApp'");
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outLoginApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sex = null;
    target.phone = null;
    target.idCard = null;
    target.birthday = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes' hold on target, which otherwise stays
    // reachable from these views.
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
  }
}
