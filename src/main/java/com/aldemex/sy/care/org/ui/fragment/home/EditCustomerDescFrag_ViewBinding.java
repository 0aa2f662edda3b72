/*
 * Connects the views of an EditCustomerDescFrag layout to the fragment's fields and forwards user
 * input to its methods, using ButterKnife's binding pattern. The constructor finds each view under
 * the given source view by resource id and stores typed references on the target. It then attaches
 * text watchers to the id card and channel fields, and debounced click listeners to the selector
 * rows and the save button. Every view that gets a listener is also kept in this binding's own
 * fields, so that unbind can later detach exactly those listeners. unbind may be called only once;
 * afterwards the target's view fields are null and no callback reaches the fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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

import com.aldemex.sy.care.org.R;

public class EditCustomerDescFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private EditCustomerDescFrag target;

  /**
   * Each listener-bearing view is held here, with its watcher where it has one, because removal
   * needs the same view and watcher instance; the card type, city, advisory, advisory date,
   * channel, level and save views are held only here, never on the target.
   */
  private View idCardView;
  private TextWatcher idCardWatcher;
  private View channelView;
  private TextWatcher channelWatcher;
  private View rlChannelNameView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlCardTypeView;
  private View rlCityView;
  private View rlAdvisoryView;
  private View rlAdvisoryDateView;
  private View rlChannelView;
  private View rlLevelView;
  private View saveView;

  /**
   * Must run on the main thread; a required lookup throws if its id is missing, so the source
   * layout has to contain every id used below.
   */
  @UiThread
  public EditCustomerDescFrag_ViewBinding(final EditCustomerDescFrag target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", EditText.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    // Reused for each view that needs both a field and a listener: it is looked up once, cast onto
    // the target and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCardTv' and method 'changeIdCard'");
    target.idCardTv = Utils.castView(view, R.id.id_card, "field 'idCardTv'", EditText.class);
    idCardView = view;
    // Only onTextChanged does anything; it calls changeIdCard on each text change, which on
    // Android includes text set from code as well as typing.
    idCardWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeIdCard();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(idCardWatcher);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    target.healthTv = Utils.findRequiredViewAsType(source, R.id.health, "field 'healthTv'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'areaTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobTv'", EditText.class);
    target.guardianNameTv = Utils.findRequiredViewAsType(source, R.id.guardianName, "field 'guardianNameTv'", EditText.class);
    target.guardianPhoneTv = Utils.findRequiredViewAsType(source, R.id.guardianPhone, "field 'guardianPhoneTv'", EditText.class);
    target.advisoryTv = Utils.findRequiredViewAsType(source, R.id.advisory, "field 'advisoryTv'", TextView.class);
    target.advisoryDateTv = Utils.findRequiredViewAsType(source, R.id.advisory_date, "field 'advisoryDateTv'", TextView.class);
    // Same pattern as the id card field: the channel TextView becomes both a target field and the
    // source of changeChannel calls on every text change.
    view = Utils.findRequiredView(source, R.id.channel, "field 'channelTv' and method 'changeChannel'");
    target.channelTv = Utils.castView(view, R.id.channel, "field 'channelTv'", TextView.class);
    channelView = view;
    channelWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeChannel();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(channelWatcher);
    target.channelNameTv = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelNameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", EditText.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", EditText.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    target.orderVoice = Utils.findRequiredViewAsType(source, R.id.order_voice, "field 'orderVoice'", ImageView.class);
    target.simpleDesc = Utils.findRequiredViewAsType(source, R.id.simple_desc, "field 'simpleDesc'", EditText.class);
    target.wordCount2 = Utils.findRequiredViewAsType(source, R.id.word_count2, "field 'wordCount2'", TextView.class);
    target.simpleVoice = Utils.findRequiredViewAsType(source, R.id.simple_voice, "field 'simpleVoice'", ImageView.class);
    // Clicks pass through DebouncingOnClickListener, so a rapid repeat tap is dropped instead of
    // calling selectChannelName twice.
    view = Utils.findRequiredView(source, R.id.rl_channel_name, "field 'rl_channel_name' and method 'selectChannelName'");
    target.rl_channel_name = Utils.castView(view, R.id.rl_channel_name, "field 'rl_channel_name'", RelativeLayout.class);
    rlChannelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChannelName();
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
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'selectBirthDay'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    // selectBirthDay and selectDate receive the clicked row view; the other click handlers take no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthDay(p0);
      }
    });
    // From here on, rows are bound only for their clicks, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_card_type, "method 'selectCardType'");
    rlCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCardType();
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
    view = Utils.findRequiredView(source, R.id.rl_advisory, "method 'selectAdvisory'");
    rlAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAdvisory();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advisory_date, "method 'selectDate'");
    rlAdvisoryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel, "method 'selectChannel'");
    rlChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'selectLevel'");
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    // The save button triggers saveData through the same debounced listener as the selector rows.
    view = Utils.findRequiredView(source, R.id.save, "method 'saveData'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first means a second unbind finds null and
    // throws instead of clearing twice.
    EditCustomerDescFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to its views, so fragment code must
    // not use these fields once unbind has run.
    target.nameTv = null;
    target.cardTypeTv = null;
    target.idCardTv = null;
    target.phoneTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.healthTv = null;
    target.areaTv = null;
    target.jobTv = null;
    target.guardianNameTv = null;
    target.guardianPhoneTv = null;
    target.advisoryTv = null;
    target.advisoryDateTv = null;
    target.channelTv = null;
    target.channelNameTv = null;
    target.levelTv = null;
    target.priceTv = null;
    target.orderDesc = null;
    target.wordCount = null;
    target.orderVoice = null;
    target.simpleDesc = null;
    target.wordCount2 = null;
    target.simpleVoice = null;
    target.rl_channel_name = null;
    target.rl_sex = null;
    target.rl_birthday = null;

    ((TextView) idCardView).removeTextChangedListener(idCardWatcher);
    // The line above removed the watcher using the very instance the constructor added; dropping
    // both references releases the anonymous watcher, which holds the target.
    idCardWatcher = null;
    idCardView = null;
    ((TextView) channelView).removeTextChangedListener(channelWatcher);
    channelWatcher = null;
    channelView = null;
    // Each click listener is cleared before its view reference is dropped, so no view keeps a path
    // back to the fragment through its anonymous listener.
    rlChannelNameView.setOnClickListener(null);
    rlChannelNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlCardTypeView.setOnClickListener(null);
    rlCardTypeView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlAdvisoryView.setOnClickListener(null);
    rlAdvisoryView = null;
    rlAdvisoryDateView.setOnClickListener(null);
    rlAdvisoryDateView = null;
    rlChannelView.setOnClickListener(null);
    rlChannelView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
