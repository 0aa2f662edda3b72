// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the customer edit form's views to fields on target and routes clicks and two text
 * watchers into the fragment's handler methods: 45 fields are assigned, 18 views get click
 * listeners, 2 get text watchers, and unbind undoes all of these. Every lookup is required, so a
 * layout lacking any of these ids throws in the constructor instead of leaving a field null.
 */
public class EditApartmentCustomerDescFrag_ViewBinding implements Unbinder {
  private EditApartmentCustomerDescFrag target;

  /**
   * This and the other View fields hold only views that received a listener or watcher, because
   * unbind needs them to detach it; views bound purely as fields are reached through target
   * instead.
   */
  private View view2131297230;

  private View view2131297225;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added;
   * creating a fresh watcher in unbind would leave this one attached and still referencing target.
   */
  private TextWatcher view2131297225TextWatcher;

  private View view2131297226;

  private View view2131297227;

  private View view2131297233;

  private View view2131297231;

  private View view2131297232;

  private View view2131297236;

  private View view2131297505;

  private View view2131297508;

  private View view2131297511;

  private View view2131297238;

  private View view2131297513;

  private TextWatcher view2131297513TextWatcher;

  private View view2131297263;

  private View view2131297244;

  private View view2131297243;

  private View view2131297245;

  private View view2131297514;

  private View view2131297250;

  private View view2131297517;

  @UiThread
  public EditApartmentCustomerDescFrag_ViewBinding(final EditApartmentCustomerDescFrag target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: findRequiredView fetches the view, castView checks it is a
    // TextView for cardTypeTv, and that same object gets the click listener. The description names
    // both field and method, so a missing-id exception says which members needed it.
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardTypeTv' and method 'selectCard'");
    target.cardTypeTv = Utils.castView(view, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    view2131297230 = view;
    // DebouncingOnClickListener ignores a tap that arrives before its reset runs on the main
    // thread, so a double tap calls selectCard once; its state is shared by all such listeners, so
    // a tap on another bound view in the same moment is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCardTv' and method 'idCardChange'");
    target.idCardTv = Utils.castView(view, R.id.id_card, "field 'idCardTv'", EditText.class);
    view2131297225 = view;
    // Only onTextChanged forwards its arguments; the other two callbacks are empty. idCardChange
    // gets the full text, the start of the change, the count of characters replaced and the count
    // added, so typing 5 after 1234 passes (12345, 4, 0, 1).
    view2131297225TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131297225TextWatcher);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sexTv' and method 'selectSex'");
    target.sexTv = Utils.castView(view, R.id.sex, "field 'sexTv'", TextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthdayTv' and method 'selectBirth'");
    target.birthdayTv = Utils.castView(view, R.id.birthday, "field 'birthdayTv'", TextView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectBirth, like selectDate further down, receives the clicked view p0, which is the
        // same object as its bound field; the other click handlers take no arguments.
        target.selectBirth(p0);
      }
    });
    // ageTv and phoneTv are bound as fields only; nothing in this class reacts to edits in them.
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city, "field 'cityTv' and method 'selectCity'");
    target.cityTv = Utils.castView(view, R.id.city, "field 'cityTv'", TextView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobTv'", EditText.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.house_area, "field 'houseAreaTv' and method 'selectHourseArea'");
    target.houseAreaTv = Utils.castView(view, R.id.house_area, "field 'houseAreaTv'", TextView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHourseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.economics, "field 'economicsTv' and method 'selectEconmics'");
    target.economicsTv = Utils.castView(view, R.id.economics, "field 'economicsTv'", TextView.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEconmics();
      }
    });
    view = Utils.findRequiredView(source, R.id.relationship, "field 'relationshipTv' and method 'selectRelation'");
    target.relationshipTv = Utils.castView(view, R.id.relationship, "field 'relationshipTv'", TextView.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRelation();
      }
    });
    // The relation section has its own handlers selectSex2, selectCity2 and selectHourseArea2
    // instead of reusing selectSex, selectCity and selectHourseArea; since these take no view
    // argument, a separate method per section is the only way they can tell the sections apart.
    target.relationNameTv = Utils.findRequiredViewAsType(source, R.id.relationName, "field 'relationNameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relation_sex, "field 'relation_sex' and method 'selectSex2'");
    target.relation_sex = Utils.castView(view, R.id.relation_sex, "field 'relation_sex'", TextView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex2();
      }
    });
    target.relation_age = Utils.findRequiredViewAsType(source, R.id.relation_age, "field 'relation_age'", EditText.class);
    target.relation_phone = Utils.findRequiredViewAsType(source, R.id.relation_phone, "field 'relation_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relation_city, "field 'relation_city' and method 'selectCity2'");
    target.relation_city = Utils.castView(view, R.id.relation_city, "field 'relation_city'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity2();
      }
    });
    target.relation_job = Utils.findRequiredViewAsType(source, R.id.relation_job, "field 'relation_job'", EditText.class);
    target.relation_company = Utils.findRequiredViewAsType(source, R.id.relation_company, "field 'relation_company'", EditText.class);
    view = Utils.findRequiredView(source, R.id.house_area2, "field 'houseArea2Tv' and method 'selectHourseArea2'");
    target.houseArea2Tv = Utils.castView(view, R.id.house_area2, "field 'houseArea2Tv'", TextView.class);
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHourseArea2();
      }
    });
    // guardian's click handler is isFoster, called with no arguments, while guardianName below is
    // a plain EditText field with no listener.
    view = Utils.findRequiredView(source, R.id.guardian, "field 'guardian' and method 'isFoster'");
    target.guardian = Utils.castView(view, R.id.guardian, "field 'guardian'", TextView.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isFoster();
      }
    });
    target.guardianName = Utils.findRequiredViewAsType(source, R.id.guardianName, "field 'guardianName'", EditText.class);
    // guardianPhone gets a watcher shaped like the id card one, forwarding each change's text,
    // start, replaced count and added count to fosterCareChange.
    view = Utils.findRequiredView(source, R.id.guardianPhone, "field 'guardianPhone' and method 'fosterCareChange'");
    target.guardianPhone = Utils.castView(view, R.id.guardianPhone, "field 'guardianPhone'", EditText.class);
    view2131297513 = view;
    view2131297513TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.fosterCareChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297513TextWatcher);
    view = Utils.findRequiredView(source, R.id.advisory, "field 'advisoryTv' and method 'goAdvisory'");
    target.advisoryTv = Utils.castView(view, R.id.advisory, "field 'advisoryTv'", TextView.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAdvisory();
      }
    });
    view = Utils.findRequiredView(source, R.id.advisory_date, "field 'advisory_date' and method 'selectDate'");
    target.advisory_date = Utils.castView(view, R.id.advisory_date, "field 'advisory_date'", TextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level, "field 'levelTv' and method 'selectLevel'");
    target.levelTv = Utils.castView(view, R.id.level, "field 'levelTv'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.channel, "field 'channelTv' and method 'selectChannel'");
    target.channelTv = Utils.castView(view, R.id.channel, "field 'channelTv'", TextView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChannel();
      }
    });
    // The view under R.id.channel_name goes into a field named channelPeople and its tap calls
    // choosePeople; the id and field names differ, so search by R.id.channel_name when changing
    // the layout.
    view = Utils.findRequiredView(source, R.id.channel_name, "field 'channelPeople' and method 'choosePeople'");
    target.channelPeople = Utils.castView(view, R.id.channel_name, "field 'channelPeople'", TextView.class);
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePeople();
      }
    });
    // ll_other must be a LinearLayout, and rl_birthday and rl_sex below must be RelativeLayout;
    // castView throws if the layout swaps in another container type.
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_type, "field 'buyTypeTv' and method 'selectBuyType'");
    target.buyTypeTv = Utils.castView(view, R.id.buy_type, "field 'buyTypeTv'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBuyType();
      }
    });
    // No watcher is attached to demandDesc or remarkDesc here, so nothing in this class updates
    // wordCount or wordCount2.
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    target.wordCount2 = Utils.findRequiredViewAsType(source, R.id.word_count2, "field 'wordCount2'", TextView.class);
    target.buyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCount'", TextView.class);
    // demandDesc is bound from R.id.order_desc and demandVoice from R.id.order_voice; these field
    // names do not match their ids.
    target.demandDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'demandDesc'", EditText.class);
    target.remarkDesc = Utils.findRequiredViewAsType(source, R.id.remark_desc, "field 'remarkDesc'", EditText.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.buyVoice = Utils.findRequiredViewAsType(source, R.id.buy_voice, "field 'buyVoice'", ImageView.class);
    target.buyReasonTv = Utils.findRequiredViewAsType(source, R.id.buy_reason, "field 'buyReasonTv'", EditText.class);
    target.demandVoice = Utils.findRequiredViewAsType(source, R.id.order_voice, "field 'demandVoice'", ImageView.class);
    target.simpleVoice = Utils.findRequiredViewAsType(source, R.id.simple_voice, "field 'simpleVoice'", ImageView.class);
    target.otherChannelName = Utils.findRequiredViewAsType(source, R.id.other_channel_name, "field 'otherChannelName'", EditText.class);
    target.otherChannelTel = Utils.findRequiredViewAsType(source, R.id.other_channel_tel, "field 'otherChannelTel'", EditText.class);
    // tv_save gets a click listener but no field on target, so view2131297517 is this binding's
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveData'");
    view2131297517 = view;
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
    EditApartmentCustomerDescFrag target = this.target;
    // A second unbind call throws; target is cleared before any other step, so the check holds
    // even if a later line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields first leaves the View fields of this class intact, since they hold their own
    // references for the listener removal below.
    target.cardTypeTv = null;
    target.idCardTv = null;
    target.name = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.cityTv = null;
    target.jobTv = null;
    target.companyTv = null;
    target.houseAreaTv = null;
    target.economicsTv = null;
    target.relationshipTv = null;
    target.relationNameTv = null;
    target.relation_sex = null;
    target.relation_age = null;
    target.relation_phone = null;
    target.relation_city = null;
    target.relation_job = null;
    target.relation_company = null;
    target.houseArea2Tv = null;
    target.guardian = null;
    target.guardianName = null;
    target.guardianPhone = null;
    target.advisoryTv = null;
    target.advisory_date = null;
    target.levelTv = null;
    target.priceTv = null;
    target.channelTv = null;
    target.channelPeople = null;
    target.ll_other = null;
    target.buyTypeTv = null;
    target.wordCount = null;
    target.wordCount2 = null;
    target.buyCount = null;
    target.demandDesc = null;
    target.remarkDesc = null;
    target.rl_birthday = null;
    target.rl_sex = null;
    target.buyVoice = null;
    target.buyReasonTv = null;
    target.demandVoice = null;
    target.simpleVoice = null;
    target.otherChannelName = null;
    target.otherChannelTel = null;

    // Each click view has its listener cleared and then its field nulled; the listener is an inner
    // class that captures target, so leaving it set would keep the fragment reachable through the
    // view.
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    ((TextView) view2131297225).removeTextChangedListener(view2131297225TextWatcher);
    view2131297225TextWatcher = null;
    view2131297225 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    ((TextView) view2131297513).removeTextChangedListener(view2131297513TextWatcher);
    view2131297513TextWatcher = null;
    view2131297513 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    // A listener added in the constructor needs its own clear-and-null pair here, or its view
    // keeps target reachable after unbind.
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
  }
}
