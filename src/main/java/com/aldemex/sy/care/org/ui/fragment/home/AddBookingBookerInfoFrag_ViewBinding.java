/*
 * Connects the AddBookingBookerInfoFrag views to the fragment. The constructor looks up each
 * required view under the given root, stores it in the matching target field, and hooks text and
 * click events to target methods; unbind undoes all of it. Six text fields get a TextWatcher that
 * forwards only onTextChanged, and four views get debounced click listeners. This object also
 * keeps every view and watcher in its own fields, because unbind must pass the exact same watcher
 * instance to removeTextChangedListener. The constructor runs once before unbind, and unbind may
 * run only once.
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
 * Bind AddBookingBookerInfoFrag Frag
 */
public class AddBookingBookerInfoFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. It is set in the constructor and cleared first
   * in unbind, so a null here marks a binding that is already unbound.
   */
  private AddBookingBookerInfoFrag target;

  /**
   * Each view field below keeps the looked-up view so unbind can detach its listener without
   * another lookup. Each paired TextWatcher field keeps the watcher instance, because removal only
   * matches the object that was added.
   */
  private View view2131296986;
  private TextWatcher view2131296986TextWatcher;
  private View view2131296830;
  private TextWatcher view2131296830TextWatcher;
  private View view2131296413;
  private TextWatcher view2131296413TextWatcher;
  private View view2131296647;
  private TextWatcher view2131296647TextWatcher;
  private View view2131297161;
  private TextWatcher view2131297161TextWatcher;
  private View view2131296907;
  private TextWatcher view2131296907TextWatcher;
  private View view2131296840;
  private View view2131297089;
  private View view2131297031;
  private View view2131297082;

  /**
   * Must be called on the UI thread. Utils.findRequiredView throws IllegalStateException naming
   * the field or method from its description string when an id is absent under source, and
   * castView throws if the view is not of the requested class. A layout missing any of these ten
   * views therefore fails here rather than later with a null field.
   */
  @UiThread
  public AddBookingBookerInfoFrag_ViewBinding(final AddBookingBookerInfoFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relationship, "field 'relationshipTv' and method 'relationshipChange'");
    target.relationshipTv = Utils.castView(view, R.id.relationship, "field 'relationshipTv'", TextView.class);
    view2131296986 = view;
    // Only onTextChanged forwards, passing its four arguments unchanged to relationshipChange. A
    // TextView also reports setText calls to its watchers, so text set from code reaches the
    // target as well as typing.
    view2131296986TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.relationshipChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296986TextWatcher);
    view = Utils.findRequiredView(source, R.id.name, "field 'nameTv' and method 'nameChange'");
    target.nameTv = Utils.castView(view, R.id.name, "field 'nameTv'", EditText.class);
    view2131296830 = view;
    view2131296830TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.nameChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296830TextWatcher);
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardTypeTv' and method 'cardTypeChange'");
    target.cardTypeTv = Utils.castView(view, R.id.card_type, "field 'cardTypeTv'", TextView.class);
    view2131296413 = view;
    view2131296413TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.cardTypeChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296413TextWatcher);
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCardTv' and method 'idCardChange'");
    target.idCardTv = Utils.castView(view, R.id.id_card, "field 'idCardTv'", EditText.class);
    view2131296647 = view;
    view2131296647TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.idCardChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296647TextWatcher);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sexTv' and method 'sexChange'");
    target.sexTv = Utils.castView(view, R.id.sex, "field 'sexTv'", TextView.class);
    view2131297161 = view;
    view2131297161TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.sexChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297161TextWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneTv' and method 'phoneChange'");
    target.phoneTv = Utils.castView(view, R.id.phone, "field 'phoneTv'", EditText.class);
    view2131296907 = view;
    view2131296907TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.phoneChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296907TextWatcher);
    // The next button is stored and also clicked; DebouncingOnClickListener filters out rapid
    // repeat taps, so a quick double tap does not call goNext twice.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'selectSex'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_type, "field 'rl_cardType' and method 'selectCard'");
    target.rl_cardType = Utils.castView(view, R.id.rl_card_type, "field 'rl_cardType'", RelativeLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCard();
      }
    });
    // The relationship row is only clicked, never stored in the target. unbind therefore clears no
    // target field for it but still detaches its listener.
    view = Utils.findRequiredView(source, R.id.rl_relationship, "method 'selectRelation'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRelation();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target was nulled the first time. It
   * nulls the target's fields and this binding's references, and it detaches the watchers and
   * click listeners so no callback reaches a fragment whose views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBookingBookerInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call is rejected even if a later step in this
    // method throws.
    this.target = null;

    target.relationshipTv = null;
    target.nameTv = null;
    target.cardTypeTv = null;
    target.idCardTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.next = null;
    target.rl_sex = null;
    target.rl_cardType = null;

    ((TextView) view2131296986).removeTextChangedListener(view2131296986TextWatcher);
    view2131296986TextWatcher = null;
    view2131296986 = null;
    ((TextView) view2131296830).removeTextChangedListener(view2131296830TextWatcher);
    view2131296830TextWatcher = null;
    view2131296830 = null;
    ((TextView) view2131296413).removeTextChangedListener(view2131296413TextWatcher);
    view2131296413TextWatcher = null;
    view2131296413 = null;
    ((TextView) view2131296647).removeTextChangedListener(view2131296647TextWatcher);
    view2131296647TextWatcher = null;
    view2131296647 = null;
    ((TextView) view2131297161).removeTextChangedListener(view2131297161TextWatcher);
    view2131297161TextWatcher = null;
    view2131297161 = null;
    ((TextView) view2131296907).removeTextChangedListener(view2131296907TextWatcher);
    view2131296907TextWatcher = null;
    view2131296907 = null;
    // Passing null removes the debounced click listener; the view itself stays in the layout, and
    // only this binding's reference is dropped.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
