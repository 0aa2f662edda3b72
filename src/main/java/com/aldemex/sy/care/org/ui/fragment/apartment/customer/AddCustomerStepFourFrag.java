/*
 * Collects the last group of fields for a new apartment customer, writes them into the
 * AddApartmentCustomerBean passed in the fragment arguments, and sends it with
 * ApartmentViewModel.commitData. Choice fields are picked in SingleSelectDialog instances opened
 * by showSingleDialog, whose type code decides which id field takes the chosen item. The channel
 * and channel-person lists are filled by LiveData observers after onEnterAnimationEnd requests
 * them. Text changes on most bound views re-run check, which enables the next button only when the
 * required fields are filled; goNext then validates the other-person phone before filling the
 * bean.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddApartmentCustomerBean;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCustomerStepFourFrag extends BaseFrag{
    Unbinder unbinder;
    /**
     * Created in initChildView, so it is null until the view is inflated; every observer and the
     * commit call go through it.
     */
    private ApartmentViewModel mViewModel;
    private TimePickerView pvTime;
    /**
     * The partly filled customer record from the fragment arguments, completed and submitted by
     * goNext; it stays null if no arguments were set.
     */
    private AddApartmentCustomerBean bean;
    @BindView(R.id.advisory)
    TextView advisoryTv;
    @BindView(R.id.advisory_date)
    TextView advisoryDate;
    @BindView(R.id.level)
    TextView levelTv;
    @BindView(R.id.price)
    EditText priceTv;
    @BindView(R.id.channel)
    TextView channelTv;
    @BindView(R.id.channel_people)
    TextView channelPeople;
    @BindView(R.id.buy_type)
    TextView buyTypeTv;
    @BindView(R.id.buy_reason)
    EditText buyReasonTv;
    @BindView(R.id.demand_desc)
    EditText demandDesc;
    @BindView(R.id.simple_desc)
    EditText remarkDesc;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_advisory_date)
    RelativeLayout rlAdvisoryDate;
    @BindView(R.id.rl_channel)
    RelativeLayout rlChannel;
    @BindView(R.id.rl_channel_people)
    RelativeLayout rlChannelPeople;
    @BindView(R.id.market_desc)
    LinearLayout marketDesc;
    @BindView(R.id.rl_buy_type)
    RelativeLayout rlBuyType;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.other_channel_name)
    EditText otherChannelName;
    @BindView(R.id.other_channel_tel)
    EditText otherChannelTel;

    @BindView(R.id.buy_voice)
    ImageView buyVoice;
    @BindView(R.id.buy_count)
    TextView buyCount;
    @BindView(R.id.demand_voice)
    ImageView demandVoice;
    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.simple_voice)
    ImageView simpleVoice;
    @BindView(R.id.word_count2)
    TextView wordCount2;

    @BindView(R.id.next)
    Button next;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Dialog items for the channel picker, appended by the channel-list observer; the list is
     * empty until the server result arrives, so an early tap shows an empty dialog.
     */
    private List<CustomerFilterModel> channelData = new ArrayList<>();
    /**
     * Dialog items for the channel-person picker, with the person's phone kept in rightText so a
     * selection can carry it into channelTel.
     */
    private List<CustomerFilterModel> downLineData = new ArrayList<>();

    /**
     * Selected advisory id (1-based array index), left at 0 if the user never picks one.
     */
    private int advisory;
    /**
     * Null until a buy type is chosen; goNext passes it to the bean as is, so the bean can get
     * null.
     */
    private Integer buyType;
    private int channelId;
    /**
     * Null means no channel person was chosen, and goNext then skips every referral field; 0 marks
     * the appended "其他" entry that reveals the manual name and phone inputs.
     */
    private Integer channelReferrals1;
    /**
     * Phone of the chosen listed person, copied from the dialog item's rightText.
     */
    private String channelTel;

    /**
     * Builds the fragment with the given arguments; the bundle is expected to hold the customer
     * bean under the key "data".
     */
    public static AddCustomerStepFourFrag getInstance(Bundle bundle){
        AddCustomerStepFourFrag frag = new AddCustomerStepFourFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the bean here so it is in place before any view callback or goNext can use it.
        Bundle bundle = getArguments();
        if(bundle != null){
            bean = bundle.getParcelable("data");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_apartment_customer_step4, container, false);
        // Binds the annotated views and click and text handlers; the returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this,view);
        setTitle("新增客户", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Scoped to this fragment, so the LiveData below belongs to this screen only.
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Wires voice input and counters first, so the fields are ready before any server data
        // shows up.
        initView();
        // Server errors from the view model are shown as short toasts.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String toast) {
                ToastUtils.showShort(toast);
            }
        });
        mViewModel.getDownLineLD().observe(this, new Observer<DownLineModel>() {
            @Override
            public void onChanged(@Nullable DownLineModel channelListBean) {
                // Copies each down-line record into a dialog item: id to leftId, name to leftText,
                // phone to rightText.
                List<DownLineModel.RecordsBean> records = channelListBean.getRecords();
                // The extra "其他" entry is added only when the server returned at least one record,
                // so an empty result gives an empty picker with no manual option.
                if(records.size() > 0){
                    DownLineModel.RecordsBean bean = new DownLineModel.RecordsBean();
                    // Id 0 is the marker showSingleDialog type 4 checks to show the manual name
                    // and phone inputs.
                    bean.setId(0);
                    bean.setName("其他");
                    records.add(bean);
                    for (DownLineModel.RecordsBean record : records) {
                        CustomerFilterModel leftModel = new CustomerFilterModel();
                        leftModel.leftId = record.getId();
                        leftModel.leftText = record.getName();
                        leftModel.rightText = record.getTel();
                        downLineData.add(leftModel);
                    }
                }
            }
        });
        mViewModel.getChannelListLD().observe(this, new Observer<ChannelListModel>() {
            @Override
            public void onChanged(@Nullable ChannelListModel channelListBean) {
                // Channels carry only id and name; rightText stays unset because no phone is
                // needed for a channel.
                List<ChannelListModel.RecordsBean> list = channelListBean.getRecords();
                if(list.size() > 0){
                    for (ChannelListModel.RecordsBean channel : list) {
                        CustomerFilterModel leftModel = new CustomerFilterModel();
                        leftModel.leftId = channel.getId();
                        leftModel.leftText = channel.getName();
                        channelData.add(leftModel);
                    }
                }
            }
        });
        mViewModel.getCommitLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" is handled here; any other value leaves the user
                // on this screen.
                if(s.equals("success")){
                    ToastUtils.showShort("新增成功");
                    // Event code 10 with an empty payload is posted so subscribers elsewhere can
                    // react to the new customer before this screen pops back.
                    EventModel<String> eventModel = new EventModel<>(10, "");
                    EventBus.getDefault().post(eventModel);
                    // Returns to ApartmentCustomerFrag, closing the steps stacked above it; false
                    // keeps that target fragment itself.
                    popTo(ApartmentCustomerFrag.class, false);
                }
            }
        });
        // Both requests are made after the observers above are attached, so their results reach
        // the list-building code.
        mViewModel.getChannelList();
        mViewModel.getDownLineList();
    }

    private void initView() {
        // Each voice input is bound to its microphone icon and appends recognised text to its
        // field, adding to what was typed rather than replacing it.
        SpeechInput voiceInput1 = SpeechUtil.newSpeechInput(_mActivity, buyVoice);
        voiceInput1.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                // Appending changes the text, which fires the counter watcher below and the bound
                // buyReasonChange, so check runs for voice input too.
                buyReasonTv.append(text);
            }
        });
        buyReasonTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Shows the current length against 100, for example 37 characters gives "37/100";
                // the count is only shown here, not enforced.
                buyCount.setText(count+"/100");
            }
        });

        SpeechInput voiceInput2 = SpeechUtil.newSpeechInput(_mActivity, demandVoice);
        voiceInput2.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                // Requirement text is not among the fields check watches, so changing it never
                // changes the button state.
                demandDesc.append(text);
            }
        });
        demandDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Same length counter as the buy reason field, for the requirement description.
                wordCount.setText(count+"/100");
            }
        });

        SpeechInput voiceInput3 = SpeechUtil.newSpeechInput(_mActivity, simpleVoice);
        voiceInput3.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                remarkDesc.append(text);
            }
        });
        remarkDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Same length counter, for the remark field.
                wordCount2.setText(count+"/100");
            }
        });
    }

    /**
     * Bound by a raw numeric view id instead of an R.id constant; it opens the advisory-way
     * picker.
     */
    @OnClick(2131297013)
    void goAdvisory(){
        String[] advisory = ResourceUtil.getStringArray(R.array.advisory_way, _mActivity);
        List<CustomerFilterModel> filterData = new ArrayList<>();
        // Dialog ids are 1-based: the third array entry gets leftId 3, and that is the value
        // stored in advisory.
        for(int i = 0; i < advisory.length; i++){
            CustomerFilterModel leftModel = new CustomerFilterModel();
            leftModel.leftText = advisory[i];
            leftModel.leftId = i + 1;
            filterData.add(leftModel);
        }
        // Type 1 makes the dialog store the chosen id in advisory.
        showSingleDialog(filterData, advisoryTv, "请选择咨询方式", 1);
    }

    @OnClick(R.id.rl_level)
    void selectLevel(){
        String[] advisory = ResourceUtil.getStringArray(R.array.level, _mActivity);
        List<CustomerFilterModel> filterData = new ArrayList<>();
        for(int i = 0; i < advisory.length; i++){
            CustomerFilterModel leftModel = new CustomerFilterModel();
            leftModel.leftText = advisory[i];
            leftModel.leftId = i + 1;
            filterData.add(leftModel);
        }
        // Type 0 matches no branch in showSingleDialog, so only the label is set and the bean gets
        // the level as text in goNext.
        showSingleDialog(filterData, levelTv, "请选择意向等级", 0);
    }

    @OnClick(R.id.rl_buy_type)
    void selectBuyType(){
        String[] advisory = ResourceUtil.getStringArray(R.array.buyType, _mActivity);
        List<CustomerFilterModel> filterData = new ArrayList<>();
        for(int i = 0; i < advisory.length; i++){
            CustomerFilterModel leftModel = new CustomerFilterModel();
            leftModel.leftText = advisory[i];
            leftModel.leftId = i + 1;
            filterData.add(leftModel);
        }
        // Type 2 stores the chosen id in buyType.
        showSingleDialog(filterData, buyTypeTv, "请选择购买类型", 2);
    }

    @OnClick(R.id.rl_advisory_date)
    void selectDate(View view){
        initTimePicker(view);
    }

    /**
     * A new picker is built on every tap, so each opening starts at the current date.
     */
    private void initTimePicker(View view){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments 0 and 11 stand for the first and
        // last months of their years.
        startDate.set(2007,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100,11,1);
        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored only as "yyyy-MM-dd" text in the label, and goNext
                // reads it back from there; the text change also triggers check.
                advisoryDate.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择咨询日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white,_mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,_mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29,_mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        pvTime.show(view);
    }

    /**
     * The type code picks the field that gets the chosen item: 1 advisory, 2 buyType, 3 channelId,
     * 4 channel person; other values only set the label.
     */
    private void showSingleDialog(List<CustomerFilterModel> filterData, TextView textView, String title, int type){
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, filterData, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // Setting the label fires that view's @OnTextChanged handler, so check runs after
                // every selection.
                textView.setText(model.leftText);
                if(type == 1) advisory = model.leftId;
                else if(type == 2) buyType = model.leftId;
                else if(type == 3) channelId = model.leftId;
                else if(type == 4){
                    channelReferrals1 = model.leftId;
                    channelTel = model.rightText;
                    // Choosing "其他" shows the manual name and phone inputs; choosing a listed
                    // person hides them and clears them, so a leftover phone cannot fail
                    // validation in goNext.
                    if(channelReferrals1 == 0){
                        ll_other.setVisibility(View.VISIBLE);
                    }else {
                        ll_other.setVisibility(View.GONE);
                        otherChannelName.setText("");
                        otherChannelTel.setText("");
                    }
                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_channel)
    void selectChannel(){
        // Uses the list built by the channel observer, with type 3.
        showSingleDialog(channelData, channelTv, "请选择渠道", 3);
    }

    @OnClick(R.id.rl_channel_people)
    void choosePeople(){
        // Uses the down-line list, including the appended "其他" item, with type 4.
        showSingleDialog(downLineData, channelPeople, "请选择渠道下线人", 4);
    }

    @OnTextChanged(value = R.id.advisory,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void advisoryChange(CharSequence text, int start,
                             int before, int count) {
        // Each bound text change re-runs check; demand_desc and the other-channel inputs are not
        // bound, so editing them leaves the button as it is.
        check();
    }

    @OnTextChanged(value = R.id.advisory_date,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void advisoryDateChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.level,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void levelChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.price,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void priceChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.channel,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void channelChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.channel_people,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void channelPeopleChange(CharSequence text, int start,
                       int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.buy_type,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void buyTypeChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.buy_reason,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void buyReasonChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    @OnTextChanged(value = R.id.simple_desc,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void remarkChange(CharSequence text, int start,
                        int before, int count) {
        check();
    }

    /**
     * Enables the next button and sets its matching background only when the required fields are
     * non-blank after trimming, and switches the level hint between required and optional.
     */
    private void check() {
        String advisory = advisoryTv.getText().toString().trim();
        String date = advisoryDate.getText().toString().trim();
        String channel = channelTv.getText().toString().trim();
        String reason = buyReasonTv.getText().toString().trim();
        String level = levelTv.getText().toString().trim();
        // When the advisory label is exactly "来访", the intention level is also required; for any
        // other choice, or none yet, four fields are enough.
        if(advisory.equals("来访")){
            levelTv.setHint("请选择意向等级");
            // For example, with advisory, date, channel and reason filled but level empty, this
            // branch disables the button while the other branch would enable it.
            if(TextUtils.isEmpty(advisory)
                    || TextUtils.isEmpty(date)
                    || TextUtils.isEmpty(channel)
                    || TextUtils.isEmpty(reason)
                    || TextUtils.isEmpty(level)){
                next.setEnabled(false);
                next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
            }else {
                next.setEnabled(true);
                next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
            }
        }else {
            levelTv.setHint("请选择意向等级(选填)");
            // Price, channel person, buy type and descriptions are never required here.
            if(TextUtils.isEmpty(advisory)
                    || TextUtils.isEmpty(date)
                    || TextUtils.isEmpty(channel)
                    || TextUtils.isEmpty(reason)){
                next.setEnabled(false);
                next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
            }else {
                next.setEnabled(true);
                next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
            }
        }
    }

    @OnClick(R.id.next)
    void goNext() {
        // Validated in every case, but the field is cleared when a listed person is picked, so
        // normally only a manually entered phone is checked.
        String tel = otherChannelTel.getText().toString().trim();
        // Passes when the phone is blank, an exact mobile number per RegexUtils, or accepted by
        // KeyMapUtil.isTel; otherwise nothing is written and a toast is shown.
        if(TextUtils.isEmpty(tel) || RegexUtils.isMobileExact(tel)
                || KeyMapUtil.isTel(tel)){
            bean.setAdvisory(advisory);
            bean.setAdvisoryDate(advisoryDate.getText().toString().trim());
            // Level and price are saved as trimmed text, and may be empty strings.
            bean.setIntentionLevel(levelTv.getText().toString().trim());
            bean.setInsidePrice(priceTv.getText().toString().trim());
            bean.setChannelId(channelId);
            // Referral fields are set only after a channel person was picked; otherwise the bean
            // keeps whatever it already held for them.
            if(channelReferrals1 !=  null){
                if(channelReferrals1 == 0){
                    bean.setChannelTel(tel);
                    bean.setChannelReferralsOther(otherChannelName.getText().toString().trim());
                    // The manual case builds a JSON string with id 0 and the escaped typed name
                    // and phone, for example name N and phone T give {"id":0,"o":"N","t":"T"}.
                    bean.setChannelReferrals("{\"id\":0,\"o\":\""
                            + JsonConvertUtil.escape(otherChannelName.getText().toString())
                            + "\",\"t\":\"" + JsonConvertUtil.escape(tel) + "\"}");
                }else {
                    bean.setChannelTel(channelTel);
                    bean.setChannelReferralsOther(channelPeople.getText().toString().trim());
                    // A listed person with id 5 gives {"id":5,"o":"<escaped label>","t":"<escaped
                    // phone>"}, using the label text and the phone copied from the dialog item.
                    bean.setChannelReferrals("{\"id\":" + channelReferrals1
                            + ",\"o\":\"" + JsonConvertUtil.escape(channelPeople.getText().toString())
                            + "\",\"t\":\"" + JsonConvertUtil.escape(channelTel) + "\"}");
                }
                bean.setChannelReferrals1(channelReferrals1);
            }
            bean.setBuyType(buyType);
            bean.setBuyReason(buyReasonTv.getText().toString().trim());
            bean.setRequirementDescription(demandDesc.getText().toString().trim());
            bean.setRemark(remarkDesc.getText().toString().trim());
            // The result comes back through the commit observer set up in onEnterAnimationEnd.
            mViewModel.commitData(bean);
        }else {
            ToastUtils.showShort("其他下线人号码格式不正确");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and ends the EventBus subscription started in
        // initChildView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
