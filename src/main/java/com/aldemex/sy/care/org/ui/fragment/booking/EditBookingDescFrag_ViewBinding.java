/*
 * Wires the booking-edit fragment's views to its fields and handlers. The constructor looks up
 * each view in the given root and stores it on the target fragment. Where the fragment has a
 * handler, it also attaches a text watcher or a click listener that calls back into the fragment.
 * Every view that gets a listener is also kept in a private field here, so unbind can detach that
 * exact listener later. The constructor must run once with the inflated root before the fragment
 * touches its view fields. Unbind may run at most once, and after it the fragment's bound view
 * fields are null again.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;

/**
 * Holds the target fragment and, for each view with a listener, the view and its listener. These
 * private fields are the only handle unbind has for detaching listeners, since the fragment keeps
 * no reference to them.
 */
public class EditBookingDescFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private EditBookingDescFrag target;

  /**
   * Kept alongside its view so removeTextChangedListener gets the same watcher instance that was
   * added. Every watcher/view pair below follows this rule.
   */
  private TextWatcher view2131296647TextWatcher;
  private View view2131296647;

  private TextWatcher view2131296907TextWatcher;
  private View view2131296907;

  private TextWatcher view2131296413TextWatcher;
  private View view2131296413;

  private TextWatcher view2131297161TextWatcher;
  private View view2131297161;

  private TextWatcher view2131296648TextWatcher;
  private View view2131296648;

  /**
   * Click-only views keep just the view reference, because clearing a click listener needs no
   * listener instance.
   */
  private View view2131297081;

  private View view2131297040;

  private View view2131297024;

  private View view2131297062;

  private View view2131297033;

  private View view2131297031;

  private View view2131297032;

  private View view2131297090;

  private View view2131297023;

  private View view2131297089;

  private View view2131297018;

  private View view2131297086;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, which throw with the quoted
   * description when the id is missing from source or has the wrong type. The layout must
   * therefore contain every id listed here. The local view variable is reused for each lookup that
   * also needs a listener.
   */
  @UiThread
  public EditBookingDescFrag_ViewBinding(final EditBookingDescFrag target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardTypeTv' and method 'changeCardType'");
    target.cardTypeTv = Utils.castView(view, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    view2131296413 = view;
    // Only onTextChanged does anything. Each change to the text, whether typed or set from code,
    // causes one changeCardType call; the before and after hooks stay empty.
    view2131296413TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeCardType();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296413TextWatcher);
    // Same pattern as the card type, on an EditText. changeIdCard runs once per keystroke rather
    // than once when editing ends.
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCardTv' and method 'changeIdCard'");
    target.idCardTv = Utils.castView(view, R.id.id_card, "field 'idCardTv'", EditText.class);
    view2131296647 = view;
    view2131296647TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeIdCard();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296647TextWatcher);
    // Every keystroke or setText on the phone field calls changePhone.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneTv' and method 'changePhone'");
    target.phoneTv = Utils.castView(view, R.id.phone, "field 'phoneTv'", EditText.class);
    view2131296907 = view;
    view2131296907TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changePhone();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296907TextWatcher);
    // sexTv is bound as a plain TextView, yet changeSex is driven by its text changes. Any code
    // that sets its text therefore also triggers the handler.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sexTv' and method 'changeSex'");
    target.sexTv = Utils.castView(view, R.id.sex, "field 'sexTv'", TextView.class);
    view2131297161 = view;
    view2131297161TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeSex();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297161TextWatcher);
    // These fields get no listener, so unbind only nulls them in the fragment and this class keeps
    // no private reference to them.
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'areaTv'", TextView.class);
    target.kosekiTv = Utils.findRequiredViewAsType(source, R.id.koseki, "field 'kosekiTv'", TextView.class);
    target.bookingNameTv = Utils.findRequiredViewAsType(source, R.id.guardianName, "field 'bookingNameTv'", EditText.class);
    target.bookingPhoneTv = Utils.findRequiredViewAsType(source, R.id.guardianPhone, "field 'bookingPhoneTv'", EditText.class);
    target.careTv = Utils.findRequiredViewAsType(source, R.id.care, "field 'careTv'", TextView.class);
    target.relationTv = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relationTv'", TextView.class);
    target.bookSexTv = Utils.findRequiredViewAsType(source, R.id.sex2, "field 'bookSexTv'", TextView.class);
    target.bookCardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type2, "field 'bookCardTypeTv'", TextView.class);
    // The second id field repeats the first one's pattern but calls changeIdCard2, which keeps the
    // two id inputs' handlers separate.
    view = Utils.findRequiredView(source, R.id.id_card2, "field 'bookIdCardTv' and method 'changeIdCard2'");
    target.bookIdCardTv = Utils.castView(view, R.id.id_card2, "field 'bookIdCardTv'", EditText.class);
    view2131296648 = view;
    view2131296648TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeIdCard2();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296648TextWatcher);
    target.bedTv = Utils.findRequiredViewAsType(source, R.id.bed, "field 'bedTv'", TextView.class);
    target.bedPriceTv = Utils.findRequiredViewAsType(source, R.id.bed_price, "field 'bedPriceTv'", TextView.class);
    target.bookingPriceTv = Utils.findRequiredViewAsType(source, R.id.booking_price, "field 'bookingPriceTv'", EditText.class);
    target.ruzhuDateTv = Utils.findRequiredViewAsType(source, R.id.ruzhu_date, "field 'ruzhuDateTv'", TextView.class);
    target.bookingDateTv = Utils.findRequiredViewAsType(source, R.id.booking_date, "field 'bookingDateTv'", TextView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'remarkTV'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.order_voice, "field 'mVoice'", ImageView.class);
    // Bound as the SwitchButton class from the widget library; a view of another type at this id
    // makes the lookup throw.
    target.isBooking = Utils.findRequiredViewAsType(source, R.id.isBooking, "field 'isBooking'", SwitchButton.class);
    // The rows from here on react to clicks. DebouncingOnClickListener ignores further clicks
    // until the main thread runs the re-enable it posts, so a fast double tap calls selectSex only
    // once.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'selectSex'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    // selectBirthday, and below it selectBookingDate and ruzhuDate, receive the clicked row as
    // their argument; the other click handlers take none.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'selectBirthday'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex2, "field 'rl_sex2' and method 'selectSex2'");
    target.rl_sex2 = Utils.castView(view, R.id.rl_sex2, "field 'rl_sex2'", RelativeLayout.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_type2, "field 'rl_card_type2' and method 'selectCardType2'");
    target.rl_card_type2 = Utils.castView(view, R.id.rl_card_type2, "field 'rl_card_type2'", RelativeLayout.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCardType2();
      }
    });
    // From here the rows are bound for their click only. The fragment gets no field for them, so
    // only this class holds the view.
    view = Utils.findRequiredView(source, R.id.rl_card_type, "method 'selectCardType'");
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCardType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_care, "method 'selectCare'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bed, "method 'selectBed'");
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'selectCity'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    // The rl_koseki row's click goes to selectLive.
    view = Utils.findRequiredView(source, R.id.rl_koseki, "method 'selectLive'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation, "method 'selectRelation'");
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_booking_date, "method 'selectBookingDate'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBookingDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ruzhu_date, "method 'ruzhuDate'");
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ruzhuDate(p0);
      }
    });
  }

  /**
   * Clears the fragment's bound views first, then detaches every listener the constructor added
   * and drops this class's references. This leaves neither object holding the view tree. A second
   * call throws IllegalStateException, and overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditBookingDescFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated call fail at the check above. Without it, a
    // second call would dereference the view fields already set to null below.
    this.target = null;

    target.nameTv = null;
    target.cardTypeTv = null;
    target.idCardTv = null;
    target.phoneTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.areaTv = null;
    target.kosekiTv = null;
    target.bookingNameTv = null;
    target.bookingPhoneTv = null;
    target.careTv = null;
    target.relationTv = null;
    target.bookSexTv = null;
    target.bookCardTypeTv = null;
    target.bookIdCardTv = null;
    target.bedTv = null;
    target.bedPriceTv = null;
    target.bookingPriceTv = null;
    target.ruzhuDateTv = null;
    target.bookingDateTv = null;
    target.remarkTV = null;
    target.mCount = null;
    target.mVoice = null;
    target.isBooking = null;
    target.rl_sex = null;
    target.rl_birthday = null;
    target.rl_sex2 = null;
    target.rl_card_type2 = null;

    ((TextView) view2131296413).removeTextChangedListener(view2131296413TextWatcher);
    // Each watcher is removed with the same instance that was added, and then both references are
    // dropped. A watcher left attached would keep calling into a fragment whose view fields are
    // null.
    view2131296413TextWatcher = null;
    view2131296413 = null;
    ((TextView) view2131296647).removeTextChangedListener(view2131296647TextWatcher);
    view2131296647TextWatcher = null;
    view2131296647 = null;
    ((TextView) view2131296907).removeTextChangedListener(view2131296907TextWatcher);
    view2131296907TextWatcher = null;
    view2131296907 = null;
    ((TextView) view2131297161).removeTextChangedListener(view2131297161TextWatcher);
    view2131297161TextWatcher = null;
    view2131297161 = null;
    ((TextView) view2131296648).removeTextChangedListener(view2131296648TextWatcher);
    view2131296648TextWatcher = null;
    view2131296648 = null;

    // A null click listener detaches the debounced listener, which refers to the fragment through
    // its enclosing target.
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
  }
}
