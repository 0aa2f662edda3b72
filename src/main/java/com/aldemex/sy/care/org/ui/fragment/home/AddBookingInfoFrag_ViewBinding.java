/*
 * Connects an AddBookingInfoFrag to the views under a source view. The constructor looks up each
 * required view by resource id, stores it in the target's fields, and attaches text watchers and
 * debounced click listeners that pass events on to the target's methods. Each view that gets a
 * listener is also kept in a private field next to its listener, so unbind can detach exactly
 * those listeners, null the target's view fields and drop its own references. unbind works once
 * per instance; a second call throws IllegalStateException because the first call clears target.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;

public class AddBookingInfoFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private AddBookingInfoFrag target;

  /**
   * Each view field here is paired with the watcher field below it, because
   * removeTextChangedListener must be given the same watcher instance that was added in the
   * constructor.
   */
  private View view2131296374;

  private TextWatcher view2131296374TextWatcher;

  private View view2131296359;

  private TextWatcher view2131296359TextWatcher;

  private View view2131296358;

  private TextWatcher view2131296358TextWatcher;

  private View view2131296490;

  private TextWatcher view2131296490TextWatcher;

  private View view2131296372;

  private TextWatcher view2131296372TextWatcher;

  private View view2131296431;

  private TextWatcher view2131296431TextWatcher;

  private View view2131296488;

  private TextWatcher view2131296488TextWatcher;

  /**
   * This field and the next three keep the click targets, so unbind can reset their listeners to
   * null.
   */
  private View view2131296840;

  private View view2131297026;

  private View view2131297025;

  private View view2131297039;

  /**
   * Must run on the UI thread. Every lookup uses a required view, so a missing id or a view of the
   * wrong class raises an exception, and the binding stops part way through.
   */
  @UiThread
  public AddBookingInfoFrag_ViewBinding(final AddBookingInfoFrag target, View source) {
    this.target = target;

    // One local variable is reused for every lookup. It is stored into the matching view field
    // before the next lookup overwrites it.
    View view;
    // The description string only serves as the error message naming the field and method that
    // need this view.
    view = Utils.findRequiredView(source, R.id.booking_room, "field 'bookRoomTv' and method 'bookRoomChange'");
    target.bookRoomTv = Utils.castView(view, R.id.booking_room, "field 'bookRoomTv'", TextView.class);
    view2131296374 = view;
    // Only onTextChanged does work: it hands its four arguments to bookRoomChange unchanged. The
    // before and after callbacks are left empty, and each watcher below follows the same pattern.
    view2131296374TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.bookRoomChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296374TextWatcher);
    view = Utils.findRequiredView(source, R.id.bed_price_month, "field 'priceMonthTv' and method 'priceMonthChange'");
    target.priceMonthTv = Utils.castView(view, R.id.bed_price_month, "field 'priceMonthTv'", TextView.class);
    view2131296359 = view;
    view2131296359TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.priceMonthChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296359TextWatcher);
    view = Utils.findRequiredView(source, R.id.bed_price_day, "field 'priceDayTv' and method 'priceDayChange'");
    target.priceDayTv = Utils.castView(view, R.id.bed_price_day, "field 'priceDayTv'", TextView.class);
    view2131296358 = view;
    view2131296358TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.priceDayChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296358TextWatcher);
    view = Utils.findRequiredView(source, R.id.deposit, "field 'depositTv' and method 'depositChange'");
    // depositTv is checked as an EditText for the field, while its watcher is attached through the
    // TextView cast like the others.
    target.depositTv = Utils.castView(view, R.id.deposit, "field 'depositTv'", EditText.class);
    view2131296490 = view;
    view2131296490TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.depositChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296490TextWatcher);
    view = Utils.findRequiredView(source, R.id.booking_day, "field 'bookDayTv' and method 'bookDayChange'");
    target.bookDayTv = Utils.castView(view, R.id.booking_day, "field 'bookDayTv'", TextView.class);
    view2131296372 = view;
    view2131296372TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.bookDayChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296372TextWatcher);
    view = Utils.findRequiredView(source, R.id.check_in_day, "field 'checkInDayTv' and method 'checkInDayChange'");
    target.checkInDayTv = Utils.castView(view, R.id.check_in_day, "field 'checkInDayTv'", TextView.class);
    view2131296431 = view;
    view2131296431TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkInDayChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296431TextWatcher);
    // remarkTV's text changes reach remarkChange through the same kind of watcher.
    view = Utils.findRequiredView(source, R.id.demand_desc, "field 'remarkTV' and method 'remarkChange'");
    target.remarkTV = Utils.castView(view, R.id.demand_desc, "field 'remarkTV'", EditText.class);
    view2131296488 = view;
    view2131296488TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.remarkChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296488TextWatcher);
    // The next button is both stored in the target and wired to commitData.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'commitData'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131296840 = view;
    // DebouncingOnClickListener calls doClick only when it lets a click through, so a fast
    // repeated tap does not run commitData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
    // These three views are only assigned to fields. They get no listeners, so there is no private
    // view field for them, and unbind only nulls them on the target.
    target.isBooking = Utils.findRequiredViewAsType(source, R.id.isBooking, "field 'isBooking'", SwitchButton.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.demand_voice, "field 'mVoice'", ImageView.class);
    // This container is bound only for its click; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.rl_booking_room, "method 'bookRoom'");
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_booking_day, "method 'bookDate'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // bookDate gets the clicked view p0, unlike bookRoom, which takes no argument.
        target.bookDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_in_day, "method 'checkInDate'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkInDate(p0);
      }
    });
  }

  /**
   * Undoes the constructor so that neither the fragment nor the views keep references to each
   * other. It is marked CallSuper, so any subclass override has to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBookingInfoFrag target = this.target;
    // Guards against a second call, which would otherwise hit the private view fields after they
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a later call fails at the guard above.
    this.target = null;

    // Nulling the target's fields lets the views be released even while the fragment object stays
    // alive.
    target.bookRoomTv = null;
    target.priceMonthTv = null;
    target.priceDayTv = null;
    target.depositTv = null;
    target.bookDayTv = null;
    target.checkInDayTv = null;
    target.remarkTV = null;
    target.next = null;
    target.isBooking = null;
    target.mCount = null;
    target.mVoice = null;

    ((TextView) view2131296374).removeTextChangedListener(view2131296374TextWatcher);
    // The watcher was removed on the line above, using the instance stored at bind time. Nulling
    // both fields drops this binding's hold on the view; the same three steps repeat for each
    // text-watched view.
    view2131296374TextWatcher = null;
    view2131296374 = null;
    ((TextView) view2131296359).removeTextChangedListener(view2131296359TextWatcher);
    view2131296359TextWatcher = null;
    view2131296359 = null;
    ((TextView) view2131296358).removeTextChangedListener(view2131296358TextWatcher);
    view2131296358TextWatcher = null;
    view2131296358 = null;
    ((TextView) view2131296490).removeTextChangedListener(view2131296490TextWatcher);
    view2131296490TextWatcher = null;
    view2131296490 = null;
    ((TextView) view2131296372).removeTextChangedListener(view2131296372TextWatcher);
    view2131296372TextWatcher = null;
    view2131296372 = null;
    ((TextView) view2131296431).removeTextChangedListener(view2131296431TextWatcher);
    view2131296431TextWatcher = null;
    view2131296431 = null;
    ((TextView) view2131296488).removeTextChangedListener(view2131296488TextWatcher);
    view2131296488TextWatcher = null;
    view2131296488 = null;
    // Click listeners are cleared by setting null on the same stored view; no listener instance
    // has to be kept for that.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297039.setOnClickListener(null);
    // After this line every private view field is null, which matches the cleared target field.
    view2131297039 = null;
  }
}
