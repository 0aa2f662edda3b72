/*
 * Connects the views of the first add-customer step to an AddCustomerStepOneFrag. The constructor
 * finds each required view in the inflated layout and stores it in a field of the fragment. For
 * most views it also attaches a text watcher that forwards onTextChanged to the fragment's
 * matching change method. For the rest it attaches a debounced click listener that calls a select
 * method or goNext. Each view that gets a listener is also kept in a private field, so unbind can
 * later detach exactly what was attached. The constructor must run before the fragment touches its
 * view fields, and unbind may run only once per binding.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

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
 * Implements Unbinder so the owner can release every reference and listener that the constructor
 * set up.
 */
public class AddCustomerStepOneFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind and is null afterwards; unbind reads this
   * null as "already cleared".
   */
  private AddCustomerStepOneFrag target;

  /**
   * Each xxxView/xxxWatcher pair records a view and the watcher instance added to it. The same
   * instance is needed later because removeTextChangedListener only removes the object it is
   * given. Views that only take a click listener keep just the view.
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
  private View jobView;
  private TextWatcher jobWatcher;
  private View nextView;
  private View idCardView;
  private TextWatcher idCardWatcher;
  private View rlBirthdayView;
  private View rlSexView;
  private View ageView;
  private TextWatcher ageWatcher;
  private View houseAreaView;
  private TextWatcher houseAreaWatcher;
  private View economicsView;
  private TextWatcher economicsWatcher;
  private View rlCardView;
  private View rlHouseView;
  private View rlEconomicsView;
  private View rlCityView;

  /**
   * Runs on the UI thread. Each findRequiredView throws, with the given description in its
   * message, if the id is absent from source. A layout missing any of these ids therefore fails
   * here rather than later with a null field.
   */
  @UiThread
  public AddCustomerStepOneFrag_ViewBinding(final AddCustomerStepOneFrag target, View source) {
    this.target = target;

    // Reused as scratch for every lookup; after each step its value has already been copied into
    // the matching private field.
    View view;
    view = Utils.findRequiredView(source, R.id.name, "field 'nameTv' and method 'nameChange'");
    // castView checks the view against the declared type. name, phone, job, id_card and age must
    // be EditText; sex, birthday, city, house_area and economics need only be TextView.
    target.nameTv = Utils.castView(view, R.id.name, "field 'nameTv'", EditText.class);
    nameView = view;
    // Only onTextChanged is forwarded, passing the text, start index, replaced length and inserted
    // length unchanged. The before and after callbacks are empty, so the fragment sees each edit
    // exactly once.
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
    // Follows the same find, cast, store and watch sequence as name. Because the field is a
    // TextView, a text change usually comes from setText rather than typing, and TextWatcher fires
    // for setText as well.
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
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been re-enabled on the next main-thread pass. A fast double tap therefore calls goNext once.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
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
    // Bound without any listener, so no private field is kept and unbind only has to null the
    // fragment's field.
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'selectBirth'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectBirth is the only click handler here that receives the clicked view; the other
        // handlers take no arguments.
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
    view = Utils.findRequiredView(source, R.id.age, "field 'ageTv' and method 'ageChange'");
    target.ageTv = Utils.castView(view, R.id.age, "field 'ageTv'", EditText.class);
    ageView = view;
    ageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ageChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(ageWatcher);
    // Like cardTypeTv, company is looked up and typed but not watched.
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.house_area, "field 'house_area' and method 'changeArea'");
    target.house_area = Utils.castView(view, R.id.house_area, "field 'house_area'", TextView.class);
    houseAreaView = view;
    houseAreaWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeArea(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(houseAreaWatcher);
    view = Utils.findRequiredView(source, R.id.economics, "field 'economicsTv' and method 'economicsChange'");
    target.economicsTv = Utils.castView(view, R.id.economics, "field 'economicsTv'", TextView.class);
    economicsView = view;
    economicsWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.economicsChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(economicsWatcher);
    // The four rl_card, rl_house, rl_economics and rl_city rows have a click handler but no
    // fragment field. Their description therefore names only the method, and unbind touches only
    // the private field.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'selectCard'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "method 'selectHourseArea'");
    rlHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHourseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_economics, "method 'selectEconmics'");
    rlEconomicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEconmics();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'selectCity'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerStepOneFrag target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after unbind; any later use of
    // them in the fragment gets a NullPointerException.
    target.nameTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.phoneTv = null;
    target.cityTv = null;
    target.jobTv = null;
    target.next = null;
    target.idCardTv = null;
    target.cardTypeTv = null;
    target.rl_birthday = null;
    target.rl_sex = null;
    target.ageTv = null;
    target.companyTv = null;
    target.house_area = null;
    target.economicsTv = null;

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
    ((TextView) jobView).removeTextChangedListener(jobWatcher);
    jobWatcher = null;
    jobView = null;
    // Passing null to setOnClickListener replaces the debounced listener, so a click after unbind
    // no longer reaches the fragment through it. rlBirthday, rlSex, rlCard, rlHouse, rlEconomics
    // and rlCity are handled the same way below.
    nextView.setOnClickListener(null);
    nextView = null;
    ((TextView) idCardView).removeTextChangedListener(idCardWatcher);
    idCardWatcher = null;
    idCardView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    ((TextView) ageView).removeTextChangedListener(ageWatcher);
    ageWatcher = null;
    ageView = null;
    ((TextView) houseAreaView).removeTextChangedListener(houseAreaWatcher);
    houseAreaWatcher = null;
    houseAreaView = null;
    ((TextView) economicsView).removeTextChangedListener(economicsWatcher);
    economicsWatcher = null;
    economicsView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlHouseView.setOnClickListener(null);
    rlHouseView = null;
    rlEconomicsView.setOnClickListener(null);
    rlEconomicsView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
  }
}
