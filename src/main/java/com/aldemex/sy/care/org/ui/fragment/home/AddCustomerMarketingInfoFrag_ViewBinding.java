/*
 * Binds a fragment's views by id for `AddCustomerMarketingInfoFrag`. It writes them into the
 * fragment's fields, attaches listeners that forward text changes and clicks to the fragment's
 * handler methods, and detaches them again. The constructor looks up each view once, casts it for
 * the field, and keeps the raw view (plus its `TextWatcher`, where there is one) in this binding's
 * own fields. `unbind` uses those stored references to remove exactly the listeners it added and
 * to null every field it set on the fragment. It can run only once per binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddCustomerMarketingInfoFrag_ViewBinding implements Unbinder
{
    /**
     * Holds the fragment until `unbind`; a null value here is how `unbind` detects that the
     * bindings were already cleared.
     */
    private AddCustomerMarketingInfoFrag target;

    /**
     * Each text-bound view is stored next to its watcher because `removeTextChangedListener` needs
     * the same watcher instance that was added.
     */
    private View advisoryView;

    private TextWatcher advisoryTextWatcher;

    private View advisoryDateView;

    private TextWatcher advisoryDateTextWatcher;

    private View channelView;

    private TextWatcher channelTextWatcher;

    private View levelView;

    private TextWatcher levelTextWatcher;

    private View priceView;

    private TextWatcher priceTextWatcher;

    /**
     * Click-bound views are kept only so `unbind` can clear their listeners; several of them have
     * no matching field on the fragment.
     */
    private View rlChannelPeopleView;

    private View nextView;

    private View rlAdvisoryView;

    private View rlChannelView;

    private View rlLevelView;

    private View rlAdvisoryDateView;

    /**
     * Every lookup goes through ButterKnife's required-view helpers, so a layout that lacks one of
     * these ids fails here, with the quoted description in the error message.
     */
    @UiThread
    public AddCustomerMarketingInfoFrag_ViewBinding(final AddCustomerMarketingInfoFrag target, View source) {
        this.target = target;

        View view;
        // This view backs both a field and a text handler, so it is found once, cast for
        // `advisoryTv`, and kept uncast for the watcher below.
        view = Utils.findRequiredView(source, R.id.advisory, "field 'advisoryTv' and method 'advisoryChange'");
        target.advisoryTv = Utils.castView(view, R.id.advisory, "field 'advisoryTv'", TextView.class);
        advisoryView = view;
        // Only `onTextChanged` forwards to the fragment, passing start, replaced length and
        // inserted length as `i`, `i1`, `i2`; for example, typing one character after "ab" gives
        // 2, 0, 1.
        advisoryTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.advisoryChange(charSequence, i, i1, i2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(advisoryTextWatcher);
        view = Utils.findRequiredView(source, R.id.advisory_date, "field 'advisoryDateTv' and method 'dateChange'");
        target.advisoryDateTv = Utils.castView(view, R.id.advisory_date, "field 'advisoryDateTv'", TextView
                .class);
        advisoryDateView = view;
        advisoryDateTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.dateChange(charSequence, i, i1, i2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(advisoryDateTextWatcher);
        view = Utils.findRequiredView(source, R.id.channel, "field 'channelTv' and method 'channelChange'");
        target.channelTv = Utils.castView(view, R.id.channel, "field 'channelTv'", TextView.class);
        channelView = view;
        channelTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.channelChange(charSequence, i, i1, i2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(channelTextWatcher);
        view = Utils.findRequiredView(source, R.id.level, "field 'levelTv' and method 'levelChange'");
        target.levelTv = Utils.castView(view, R.id.level, "field 'levelTv'", TextView.class);
        levelView = view;
        levelTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.levelChange(charSequence, i, i1, i2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(levelTextWatcher);
        view = Utils.findRequiredView(source, R.id.price, "field 'priceTv' and method 'priceChange'");
        // Price is cast to `EditText` for the field, while the watcher is attached through a
        // `TextView` cast, which works because `EditText` extends `TextView`.
        target.priceTv = Utils.castView(view, R.id.price, "field 'priceTv'", EditText.class);
        priceView = view;
        priceTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.priceChange(charSequence, i, i1, i2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(priceTextWatcher);
        // These views only fill fields and get no listeners, so the binding keeps no reference to
        // them for `unbind`.
        target.mCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mCount'", TextView.class);
        target.mCount2 = Utils.findRequiredViewAsType(source, R.id.word_count2, "field " +
                "'mCount2'", TextView.class);
        target.mVoiceOne = Utils.findRequiredViewAsType(source, R.id.demand_voice, "field " +
                "'mVoiceOne'", ImageView.class);
        target.mVoiceTwo = Utils.findRequiredViewAsType(source, R.id.simple_voice, "field " +
                "'mVoiceTwo'", ImageView.class);
        target.mEtVoiceOne = Utils.findRequiredViewAsType(source, R.id.demand_desc, "field " +
                "'mEtVoiceOne'", EditText.class);
        target.mEtVoiceTwo = Utils.findRequiredViewAsType(source, R.id.simple_desc, "field " +
                "'mEtVoiceTwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_channel_people, "field 'downlineView' " +
                "and method 'choosePeople'");
        target.downlineView = Utils.castView(view, R.id.rl_channel_people, "field " +
                "'downlineView'", RelativeLayout.class);
        rlChannelPeopleView = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs on the
        // main thread, so a fast double tap calls `choosePeople` only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                target.choosePeople();
            }
        });
        // `lineView` is a plain `View`, so no cast step is needed.
        target.lineView = Utils.findRequiredView(source, R.id.view, "field 'lineView'");
        view = Utils.findRequiredView(source, R.id.next, "field 'commit' and method 'onNext'");
        target.commit = Utils.castView(view, R.id.next, "field 'commit'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
        target.downLineTv = Utils.findRequiredViewAsType(source, R.id.channel_people, "field " +
                "'downLineTv'", TextView.class);
        // Method-only binding: no fragment field is set, and the view is stored solely so its
        // listener can be removed in `unbind`.
        view = Utils.findRequiredView(source, R.id.rl_advisory, "method 'advisoryWay'");
        rlAdvisoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                target.advisoryWay();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_channel, "method 'selectChannel'");
        rlChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                target.selectChannel();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_level, "method 'selectLevel'");
        rlLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                target.selectLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_advisory_date, "method 'selectDate'");
        rlAdvisoryDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view) {
                // Unlike the other click handlers, `selectDate` receives the clicked row view
                // itself.
                target.selectDate(view);
            }
        });
    }

    /**
     * The fragment reference is cleared before anything else, so a second call throws instead of
     * touching views that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddCustomerMarketingInfoFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are nulled first; the binding's own view references are still intact at
        // this point and are needed for the listener removal below.
        target.advisoryTv = null;
        target.advisoryDateTv = null;
        target.channelTv = null;
        target.levelTv = null;
        target.priceTv = null;
        target.mCount = null;
        target.mCount2 = null;
        target.mVoiceOne = null;
        target.mVoiceTwo = null;
        target.mEtVoiceOne = null;
        target.mEtVoiceTwo = null;
        target.downlineView = null;
        target.lineView = null;
        target.commit = null;
        target.downLineTv = null;

        ((TextView) advisoryView).removeTextChangedListener(advisoryTextWatcher);
        // The watcher is dropped only after it has been removed from its view; clearing it first
        // would pass null to the removal and leave the old watcher still calling into the
        // fragment.
        advisoryTextWatcher = null;
        advisoryView = null;
        ((TextView) advisoryDateView).removeTextChangedListener(advisoryDateTextWatcher);
        advisoryDateTextWatcher = null;
        advisoryDateView = null;
        ((TextView) channelView).removeTextChangedListener(channelTextWatcher);
        channelTextWatcher = null;
        channelView = null;
        ((TextView) levelView).removeTextChangedListener(levelTextWatcher);
        levelTextWatcher = null;
        levelView = null;
        ((TextView) priceView).removeTextChangedListener(priceTextWatcher);
        priceTextWatcher = null;
        priceView = null;
        // Clearing click listeners stops the views from keeping the anonymous listeners, which
        // capture the fragment, alive.
        rlChannelPeopleView.setOnClickListener(null);
        rlChannelPeopleView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        rlAdvisoryView.setOnClickListener(null);
        rlAdvisoryView = null;
        rlChannelView.setOnClickListener(null);
        rlChannelView = null;
        rlLevelView.setOnClickListener(null);
        rlLevelView = null;
        rlAdvisoryDateView.setOnClickListener(null);
        rlAdvisoryDateView = null;
    }
}
