/*
 * Collects the marketing step of adding a customer and submits it: how and when the customer made
 * contact, source channel, optional downline referrer, intention level, expected price and two
 * free-text descriptions. The customer model arrives in the arguments under "data", and onNext
 * completes it before handing it to the view model. Text-change bindings re-run check, which
 * enables the next button once the required fields are filled; the level is required only for the
 * "来访" contact way. Channel and downline choices come back from other screens as EventBus events,
 * and picker choices are remembered in the "syyl" preferences until the fragment is destroyed.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddOrEditCustomerModel;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.MainFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.viewmodel.AddCustomerViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCustomerMarketingInfoFrag extends BaseFrag {
    private Unbinder mUnbinder;
    /**
     * Customer being built, read from the "data" argument in onAttach and completed in place by
     * onNext just before it is committed.
     */
    private AddOrEditCustomerModel bean;
    /**
     * Rebuilt on every tap of the date panel, so it only ever holds the most recent picker.
     */
    private TimePickerView pvTime;
    @BindView(R.id.advisory)
    TextView advisoryTv;
    @BindView(R.id.advisory_date)
    TextView advisoryDateTv;
    @BindView(R.id.next)
    Button commit;
    @BindView(R.id.channel)
    TextView channelTv;
    @BindView(R.id.level)
    TextView levelTv;
    @BindView(R.id.price)
    EditText priceTv;
    @BindView(R.id.channel_people)
    TextView downLineTv;
    @BindView(R.id.word_count)
    TextView mCount;
    @BindView(R.id.word_count2)
    TextView mCount2;
    @BindView(R.id.rl_channel_people)
    RelativeLayout downlineView;
    @BindView(R.id.view)
    View lineView;
    @BindView(R.id.demand_desc)
    EditText mEtVoiceOne;
    @BindView(R.id.simple_desc)
    EditText mEtVoiceTwo;
    @BindView(R.id.demand_voice)
    ImageView mVoiceOne; // 需求描述 麦克风点击区域
    @BindView(R.id.simple_voice)
    ImageView mVoiceTwo; //简介描述 麦克风点击区域
    /**
     * Id of the channel from the last type-4 event; keeps the int default 0 until one arrives.
     */
    private int channelId;
    /**
     * Id of the downline person from the last type-6 event; onNext copies it into the model only
     * while downLineTv shows text.
     */
    private int channelReferrals;

    private AddCustomerViewModel mViewModel;

    /**
     * The bundle is expected to carry the customer model under the key "data", which onAttach
     * reads.
     */
    public static AddCustomerMarketingInfoFrag getInstance(Bundle bundle) {
        AddCustomerMarketingInfoFrag frag = new AddCustomerMarketingInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onAttach, so the model is in place before initChildView builds the view.
            bean = bundle.getParcelable("data");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; registration works here because the class
        // declares the @Subscribe method onEvent.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_customer_step3, container, false);
        // Views must be bound before initListener runs, since every listener it installs touches
        // bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增客户", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Scoped to this fragment, so its LiveData observers live and die with it.
        mViewModel = ViewModelProviders.of(this).get(AddCustomerViewModel.class);
        initListener();

        return view;
    }

    private void initListener() {
        // Each speech input is tied to one microphone icon; recognised text is appended rather
        // than replacing, so several dictations accumulate in the same field.
        SpeechInput voiceInputNeed = SpeechUtil.newSpeechInput(_mActivity, mVoiceOne);
        voiceInputNeed.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                mEtVoiceOne.append(text);
            }
        });

        SpeechInput voiceInputSimple = SpeechUtil.newSpeechInput(_mActivity, mVoiceTwo);
        voiceInputSimple.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                mEtVoiceTwo.append(text);
            }
        });

        mEtVoiceOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 100, e.g. 12 characters gives
                // "12/100"; this watcher only displays the count and does not cut the text.
                int length = s.length();

                mCount.setText(length + "/100");
            }

        });
        mEtVoiceTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();

                mCount2.setText(length + "/100");
            }
        });

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean loading) {
                // true shows the progress dialog while commitData runs, false hides it again.
                if (loading) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the literal "success" is acted on; an event of type 5 with an empty payload
                // tells other subscribers a customer was added, then the stack pops back to
                // MainFrag without removing it.
                if (s.equals("success")) {
                    EventModel<String> event = new EventModel<>(5, "");
                    EventBus.getDefault().post(event);
                    popTo(MainFrag.class, false);
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Failure messages from the view model are shown as a short toast.
                ToastUtils.showShort(s);
            }
        });
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Defaults the consult date to today in yyyy-MM-dd form; setting the text fires dateChange
        // and so re-runs check.
        Date date = Calendar.getInstance().getTime();
        advisoryDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
    }

    @OnTextChanged(R.id.advisory)
    void advisoryChange(CharSequence text, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.advisory_date)
    void dateChange(CharSequence text, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.channel)
    void channelChange(CharSequence text, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.level)
    void levelChange(CharSequence text, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.price)
    void priceChange(CharSequence text, int start, int before, int count) {
        check();
    }

    /**
     * Decides whether the next button is usable. Contact way, date, channel and price must be
     * non-empty after trimming; the level is added to that list only when the contact way is "来访".
     * Example: "来电" with date, channel and price filled but no level enables the button, while
     * "来访" with the same values keeps it disabled.
     */
    private void check() {
        String advisory = advisoryTv.getText().toString().trim();
        String date = advisoryDateTv.getText().toString().trim();
        String channel = channelTv.getText().toString().trim();
        String price = priceTv.getText().toString().trim();
        if (advisory.equals("来访")) {
            String level = levelTv.getText().toString().trim();
            if (!TextUtils.isEmpty(advisory) && !TextUtils.isEmpty(date) && !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(price)
                    && !TextUtils.isEmpty(level)) {
                commit.setEnabled(true);
                // The enabled and disabled states also swap the button background between two
                // selectors that share the pressed drawable.
                commit.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
            } else {
                commit.setEnabled(false);
                commit.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
            }
        } else {
            if (!TextUtils.isEmpty(advisory) && !TextUtils.isEmpty(date) && !TextUtils.isEmpty(channel)
                    && !TextUtils.isEmpty(price)) {
                commit.setEnabled(true);
                commit.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
            } else {
                commit.setEnabled(false);
                commit.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
            }
        }
    }

    @OnClick(R.id.advisory_panel)
    void advisoryWay() {
        // Builds the option list from the string array; the index stored under "advisoryWay" marks
        // the previously chosen item, and the default -1 leaves nothing marked on first use.
        String[] strArr = ResourceUtil.getStringArray(R.array.advisory_way, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < strArr.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            boolean select = SPUtils.getInstance("syyl").getInt("advisoryWay", -1) == i;
            model.isSelect = select;
            model.leftText = strArr[i];
            // leftId is assigned only from the second item on, so the first option keeps the
            // model's default leftId.
            if (i != 0) {
                model.leftId = i;
            }
            data.add(model);
        }
        // The chosen text goes into advisoryTv, which triggers advisoryChange and therefore check.
        showSingleDialog(data, advisoryTv, "advisoryWay", "请选择咨询方式");
    }

    @OnClick(R.id.channel_panel)
    void selectChannel() {
        // The selected channel comes back as a type-4 event handled in onEvent.
        start(new SelectChannelFrag());
    }

    @OnClick(R.id.channel_people_panel)
    void choosePeople() {
        // The selected person comes back as a type-6 event handled in onEvent.
        start(new SelectDownLineFrag());
    }

    @OnClick(R.id.level_panel)
    void selectLevel() {
        // Same pattern as advisoryWay, with the remembered index stored under "level".
        String[] strArr = ResourceUtil.getStringArray(R.array.level, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < strArr.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            boolean select = SPUtils.getInstance("syyl").getInt("level", -1) == i;
            model.isSelect = select;
            model.leftText = strArr[i];
            if (i != 0) {
                model.leftId = i;
            }
            data.add(model);
        }
        showSingleDialog(data, levelTv, "level", "请选择意向等级");
    }

    /**
     * On a click the item's leftText is written into the target view, which fires that view's
     * text-change binding, and the clicked index is saved under the given key so reopening the
     * dialog marks the same item.
     */
    private void showSingleDialog(List<CustomerFilterModel> data, final TextView textView, final String name,
                                  String title) {
        SingleSelectDialog channelDialog = new SingleSelectDialog(_mActivity, data, title);
        channelDialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int i, CustomerFilterModel data) {
                textView.setText(data.leftText);
                SPUtils.getInstance("syyl").put(name, i);
            }
        });
        channelDialog.show();
    }

    @OnClick(R.id.date_panel)
    void selectDate(View v) {
        initTimePicker(v);
    }

    /**
     * Builds a year-month-day picker that opens on the current date rather than on any previously
     * picked one. Calendar months are zero-based, so the allowed range runs from 1 January 2007 to
     * 1 December 2100.
     */
    private void initTimePicker(View v) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2007, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);

        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date replaces the field text in the same format used for the default,
                // which re-runs check through dateChange.
                advisoryDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择咨询日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();

        // The tapped panel view is passed along and handed back to onTimeSelect.
        pvTime.show(v);
    }

    /**
     * Validates in a fixed order: contact way, date, channel, level (only for "来访"), then price;
     * the first empty one shows a toast and stops before anything is written to the model.
     */
    @OnClick(R.id.next)
    void onNext() {
        String advisoryWay = advisoryTv.getText().toString().trim();
        if (TextUtils.isEmpty(advisoryWay)) {
            ToastUtils.showShort("请选择咨询方式");
            return;
        }
        // Maps the contact way text to its id: "来电" gives 1, "来访" gives 2, and any other non-empty
        // text gives 3.
        int advisoryId;
        if (advisoryWay.equals("来电")) {
            advisoryId = 1;
        } else if (advisoryWay.equals("来访")) {
            advisoryId = 2;
        } else {
            advisoryId = 3;
        }
        String date = advisoryDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showShort("请选择咨询日期");
            return;
        }
        String channel = channelTv.getText().toString().trim();
        if (TextUtils.isEmpty(channel)) {
            ToastUtils.showShort("请选择来源渠道");
            return;
        }
        String level = levelTv.getText().toString().trim();
        // An empty level passes for every contact way except "来访".
        if (TextUtils.isEmpty(level) && advisoryWay.equals("来访")) {
            ToastUtils.showShort("请选择意向等级");
            return;
        }
        String price = priceTv.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入心理价位");
            return;
        }
        String downChannel = downLineTv.getText().toString().trim();

        String needs = mEtVoiceOne.getText().toString().trim();
        String brief = mEtVoiceTwo.getText().toString().trim();

        // Required values are always written; optional ones are written only when non-empty, so a
        // blank field leaves whatever the model already held.
        bean.setAdvisory(advisoryId);
        bean.setAdvisoryDate(date);
        bean.setChannelId(channelId);
        if (!TextUtils.isEmpty(downChannel)) {
            bean.setChannelReferrals(channelReferrals);
        }
        bean.setInsidePrice(price);
        if (!TextUtils.isEmpty(needs)) {
            bean.setRequirementDescription(needs);
        }
        if (!TextUtils.isEmpty(brief)) {
            bean.setShortDescription(brief);
        }
        if (!TextUtils.isEmpty(level)) {
            bean.setIntentionLevel(level);
        }

        if (!TextUtils.isEmpty(downChannel)) {
            bean.setChannelReferrals(channelReferrals);
        }
        // The organisation id is read from the same "syyl" preferences used by the pickers.
        bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));

        // Submission is asynchronous; progress, success and error come back through the observers
        // set up in initListener.
        mViewModel.commitData(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Type 4 carries the chosen channel and type 6 carries the chosen downline person. A
        // channel whose name contains "下线" shows the downline row. Hiding the row clears
        // downLineTv, so channelReferrals is not sent.
        if (event.getType() == 4) {
            // A type-4 event must carry a ChannelListModel.RecordsBean, or this cast throws.
            ChannelListModel.RecordsBean data = (ChannelListModel.RecordsBean) event.getData();
            channelTv.setText(data.getName());
            channelId = data.getId();
            if (data.getName().contains("下线")) {
                downlineView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                downlineView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                downLineTv.setText("");
            }
        } else if (event.getType() == 6) {
            // A type-6 event must carry a DownLineModel.RecordsBean.
            DownLineModel.RecordsBean data = (DownLineModel.RecordsBean) event.getData();
            channelReferrals = data.getId();
            downLineTv.setText(data.getName());
        }
    }

    /**
     * Besides releasing the view bindings and the EventBus registration, this clears the
     * remembered picker indexes so the next customer starts with nothing preselected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance("syyl").remove("advisoryWay");
        SPUtils.getInstance("syyl").remove("channelWay");
        SPUtils.getInstance("syyl").remove("level");
    }
}
