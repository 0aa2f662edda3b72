// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up fifteen views and stores each in a field on target, with no listeners, so unbind only
 * has to null those fields.
 */
public class BookingOlderInfoFrag_ViewBinding implements Unbinder {
  private BookingOlderInfoFrag target;

  @UiThread
  public BookingOlderInfoFrag_ViewBinding(BookingOlderInfoFrag target, View source) {
    this.target = target;

    // main_older, other_older and other_older2 are bound as plain View with no cast, so any widget
    // type under those ids is accepted; the typed lookups throw if the view under the id is not of
    // the requested class.
    target.main_older = Utils.findRequiredView(source, R.id.main_older, "field 'main_older'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.nationality = Utils.findRequiredViewAsType(source, R.id.nationality, "field 'nationality'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
    // jobTv and companyTv must be EditText, while the TextView lookups above also accept an
    // EditText, since EditText extends TextView; changing the widget under job or company to a
    // plain TextView makes binding throw.
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobTv'", EditText.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", EditText.class);
    target.other_older = Utils.findRequiredView(source, R.id.other_older, "field 'other_older'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.other_older2 = Utils.findRequiredView(source, R.id.other_older2, "field 'other_older2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingOlderInfoFrag target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the fragment is null, so code that reads them once the
    // view is gone sees null rather than a detached view.
    target.main_older = null;
    target.name = null;
    target.cardType = null;
    target.idCard = null;
    target.sex = null;
    target.age = null;
    target.birthday = null;
    target.phone = null;
    target.nationality = null;
    target.cityTv = null;
    target.jobTv = null;
    target.companyTv = null;
    target.other_older = null;
    target.mRecyclerView = null;
    target.other_older2 = null;
  }
}
