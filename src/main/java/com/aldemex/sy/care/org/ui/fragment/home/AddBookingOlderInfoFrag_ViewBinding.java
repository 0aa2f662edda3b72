/*
 * Wires an AddBookingOlderInfoFrag to its inflated layout. The constructor looks up each required
 * view by id and stores nine text views and three click targets into the fragment's fields. It
 * then attaches listeners that forward text changes and clicks to the fragment's handler methods.
 * Views and listeners are kept in this object's own fields so that unbind can detach exactly the
 * same listener instances and clear the fragment's references. The constructor runs once on the UI
 * thread before unbind, and unbind may be called only once.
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

public class AddBookingOlderInfoFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddBookingOlderInfoFrag target;

  /**
   * Each text view is paired with its watcher because removeTextChangedListener needs the very
   * same instance that was added; the plain View fields further down serve the same purpose for
   * clearing click listeners.
   */
  private View nameView;
  private TextWatcher nameTextWatcher;
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View cardTypeView;
  private TextWatcher cardTypeTextWatcher;
  private View idCardView;
  private TextWatcher idCardTextWatcher;
  private View sexView;
  private TextWatcher sexTextWatcher;
  private View birthdayView;
  private TextWatcher birthdayTextWatcher;
  private View nurseView;
  private TextWatcher nurseTextWatcher;
  private View cityView;
  private TextWatcher cityTextWatcher;
  private View censusView;
  private TextWatcher censusTextWatcher;
  private View nextView;
  private View rlBirthdayView;
  private View rlSexView;
  private View rlCardView;
  private View rlNurseView;
  private View rlCityView;
  private View rlCensusView;

  /**
   * source is the root of the fragment's inflated layout. findRequiredView fails with an error
   * quoting the description string when an id is absent, and castView fails likewise when the view
   * is not of the stated class, so a layout mismatch surfaces here at bind time rather than later.
   */
  @UiThread
  public AddBookingOlderInfoFrag_ViewBinding(final AddBookingOlderInfoFrag target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler so a missing-view error tells which
    // binding broke; the local variable view is reused for every id below.
    view = Utils.findRequiredView(source, R.id.name, "field 'nameTv' and method 'nameChange'");
    target.nameTv = Utils.castView(view, R.id.name, "field 'nameTv'", EditText.class);
    nameView = view;
    // Only onTextChanged is forwarded, with its arguments unchanged: p0 is the new text, and
    // replacing 2 chars at index 3 with 5 chars gives p1=3, p2=2, p3=5. The other two callbacks
    // stay empty.
    nameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneTv' and method 'phoneChange'");
    target.phoneTv = Utils.castView(view, R.id.phone, "field 'phoneTv'", EditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardTypeTv' and method 'cardTypeChange'");
    // Unlike name, phone and id_card, this view is cast to TextView rather than EditText; its
    // watcher still fires whenever its text changes, including through setText from code.
    target.cardTypeTv = Utils.castView(view, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    cardTypeView = view;
    cardTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.cardTypeChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cardTypeTextWatcher);
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCardTv' and method 'idCardChange'");
    target.idCardTv = Utils.castView(view, R.id.id_card, "field 'idCardTv'", EditText.class);
    idCardView = view;
    idCardTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(idCardTextWatcher);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sexTv' and method 'sexChange'");
    target.sexTv = Utils.castView(view, R.id.sex, "field 'sexTv'", TextView.class);
    sexView = view;
    sexTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(sexTextWatcher);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthdayTv' and method 'birthdayChange'");
    target.birthdayTv = Utils.castView(view, R.id.birthday, "field 'birthdayTv'", TextView.class);
    birthdayView = view;
    birthdayTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(birthdayTextWatcher);
    view = Utils.findRequiredView(source, R.id.nurse, "field 'nurseTv' and method 'nurseChange'");
    target.nurseTv = Utils.castView(view, R.id.nurse, "field 'nurseTv'", TextView.class);
    nurseView = view;
    nurseTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.nurseChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nurseTextWatcher);
    view = Utils.findRequiredView(source, R.id.city, "field 'cityTv' and method 'cityChange'");
    target.cityTv = Utils.castView(view, R.id.city, "field 'cityTv'", TextView.class);
    cityView = view;
    cityTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    view = Utils.findRequiredView(source, R.id.census, "field 'censusTv' and method 'censusChange'");
    target.censusTv = Utils.castView(view, R.id.census, "field 'censusTv'", TextView.class);
    censusView = view;
    censusTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.censusChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(censusTextWatcher);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // DebouncingOnClickListener ignores clicks on any view bound this way until a runnable it
    // posts to the main thread has run, so a quick double tap calls goNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'getBirthDay'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getBirthDay is the only click handler that receives the clicked view; the others take no
        // arguments.
        target.getBirthDay(p0);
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
    // From here on only a click method is bound: rl_card, rl_nurse, rl_city and rl_census are not
    // stored into the fragment, so unbind clears only their listeners.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'selectCard'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nurse, "method 'selectNurse'");
    rlNurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNurse();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'getCity'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_census, "method 'getCensus'");
    rlCensusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCensus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBookingOlderInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twelve fragment fields the constructor assigned so the fragment no longer holds
    // the destroyed views.
    target.nameTv = null;
    target.phoneTv = null;
    target.cardTypeTv = null;
    target.idCardTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.nurseTv = null;
    target.cityTv = null;
    target.censusTv = null;
    target.next = null;
    target.rl_birthday = null;
    target.rl_sex = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) cardTypeView).removeTextChangedListener(cardTypeTextWatcher);
    cardTypeTextWatcher = null;
    cardTypeView = null;
    ((TextView) idCardView).removeTextChangedListener(idCardTextWatcher);
    idCardTextWatcher = null;
    idCardView = null;
    ((TextView) sexView).removeTextChangedListener(sexTextWatcher);
    sexTextWatcher = null;
    sexView = null;
    ((TextView) birthdayView).removeTextChangedListener(birthdayTextWatcher);
    birthdayTextWatcher = null;
    birthdayView = null;
    ((TextView) nurseView).removeTextChangedListener(nurseTextWatcher);
    nurseTextWatcher = null;
    nurseView = null;
    ((TextView) cityView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityView = null;
    ((TextView) censusView).removeTextChangedListener(censusTextWatcher);
    censusTextWatcher = null;
    censusView = null;

    // Setting the click listener to null releases the debouncing listener, which holds the
    // fragment through its captured target.
    nextView.setOnClickListener(null);
    nextView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlNurseView.setOnClickListener(null);
    rlNurseView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlCensusView.setOnClickListener(null);
    rlCensusView = null;
  }
}
