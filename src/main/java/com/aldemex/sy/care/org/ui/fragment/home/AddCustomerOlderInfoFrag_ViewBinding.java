/*
 * Connects the views of a layout to fields of AddCustomerOlderInfoFrag and routes their events to
 * its methods. The constructor looks up each required view by id in source and stores it in the
 * matching fragment field. Text views get a TextWatcher that forwards only onTextChanged, while
 * the next button and the row containers get debounced click listeners. Each view and watcher is
 * also kept here, so that unbind can detach exactly the listeners that were added and clear the
 * fragment's fields. Construction happens once on the UI thread, and unbind can succeed only once
 * after that.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

/**
 * Holds the bound fragment until unbind. A null target marks the binding as cleared.
 */
public class AddCustomerOlderInfoFrag_ViewBinding implements Unbinder {
  private AddCustomerOlderInfoFrag target;

  /**
   * Each view field lets unbind reach its view again without a second lookup. Each watcher field
   * keeps the exact instance that was added, because removeTextChangedListener needs that same
   * object.
   */
  private View nameView;
  private TextWatcher nameWatcher;
  private View sexView;
  private TextWatcher sexWatcher;
  private View birthdayView;
  private TextWatcher birthdayWatcher;
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View cityView;
  private TextWatcher cityWatcher;
  private View healthView;
  private TextWatcher healthWatcher;
  private View jobView;
  private TextWatcher jobWatcher;
  private View nextView;
  private View idCardView;
  private TextWatcher idCardWatcher;
  /**
   * These four views carry only click listeners. rl_city and rl_card have no field in the
   * fragment, so these references are the only way to reach them again.
   */
  private View rlBirthdayView;
  private View rlSexView;
  private View rlCityView;
  private View rlCardView;

  @UiThread
  public AddCustomerOlderInfoFrag_ViewBinding(final AddCustomerOlderInfoFrag target, View source) {
    this.target = target;

    // Reused for every lookup. Each block stores it into its own per-view field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.name, "field 'nameTv' and method 'nameChange'");
    target.nameTv = Utils.castView(view, R.id.name, "field 'nameTv'", EditText.class);
    nameView = view;
    // before and after are no-ops, so the fragment sees every edit through onTextChanged only.
    // This includes programmatic setText calls as well as typing.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.nameChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // Although sex is bound as a plain TextView, it still gets a watcher, so text set from code is
    // reported to sexChange.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sexTv' and method 'sexChange'");
    target.sexTv = Utils.castView(view, R.id.sex, "field 'sexTv'", TextView.class);
    sexView = view;
    sexWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.sexChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(sexWatcher);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthdayTv' and method 'birthdayChange'");
    target.birthdayTv = Utils.castView(view, R.id.birthday, "field 'birthdayTv'", TextView.class);
    birthdayView = view;
    birthdayWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.birthdayChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(birthdayWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneTv' and method 'phoneChange'");
    target.phoneTv = Utils.castView(view, R.id.phone, "field 'phoneTv'", EditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.city, "field 'cityTv' and method 'cityChange'");
    target.cityTv = Utils.castView(view, R.id.city, "field 'cityTv'", TextView.class);
    cityView = view;
    cityWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.cityChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cityWatcher);
    view = Utils.findRequiredView(source, R.id.health, "field 'healthTv' and method 'healthChange'");
    target.healthTv = Utils.castView(view, R.id.health, "field 'healthTv'", EditText.class);
    healthView = view;
    healthWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.healthChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(healthWatcher);
    view = Utils.findRequiredView(source, R.id.job, "field 'jobTv' and method 'jobChange'");
    target.jobTv = Utils.castView(view, R.id.job, "field 'jobTv'", EditText.class);
    jobView = view;
    jobWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.jobChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(jobWatcher);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before it re-enables itself on the
    // main thread. A rapid double tap therefore calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCardTv' and method 'idCardChange'");
    target.idCardTv = Utils.castView(view, R.id.id_card, "field 'idCardTv'", EditText.class);
    idCardView = view;
    idCardWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.idCardChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(idCardWatcher);
    // Bound without any listener, so there is no view field for it here, and unbind only clears
    // the fragment field.
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'selectBirth'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    // Unlike the other row clicks, this one passes the clicked view through to selectBirth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'selectSex'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    // Bound for the click only. The description names just the method, and no fragment field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'selectCity'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'selectCard'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCard();
      }
    });
  }

  /**
   * Takes the target and then nulls it before any other clearing, so a second call hits the check
   * and throws instead of touching already-cleared references. After that it clears the fragment's
   * fields, detaches each listener and drops each reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCustomerOlderInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code reading these fields gets null, so it must not touch them after
    // unbind.
    target.nameTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.phoneTv = null;
    target.cityTv = null;
    target.healthTv = null;
    target.jobTv = null;
    target.next = null;
    target.idCardTv = null;
    target.cardTypeTv = null;
    target.rl_birthday = null;
    target.rl_sex = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    ((TextView) sexView).removeTextChangedListener(sexWatcher);
    sexWatcher = null;
    sexView = null;
    ((TextView) birthdayView).removeTextChangedListener(birthdayWatcher);
    birthdayWatcher = null;
    birthdayView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) cityView).removeTextChangedListener(cityWatcher);
    cityWatcher = null;
    cityView = null;
    ((TextView) healthView).removeTextChangedListener(healthWatcher);
    healthWatcher = null;
    healthView = null;
    ((TextView) jobView).removeTextChangedListener(jobWatcher);
    jobWatcher = null;
    jobView = null;
    // A View holds a single click listener, so passing null removes the debounced listener added
    // in the constructor.
    nextView.setOnClickListener(null);
    nextView = null;
    ((TextView) idCardView).removeTextChangedListener(idCardWatcher);
    idCardWatcher = null;
    idCardView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
  }
}
