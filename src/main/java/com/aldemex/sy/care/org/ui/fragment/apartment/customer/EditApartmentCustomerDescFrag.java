/*
 * Edits an existing apartment customer record. The parcelable passed as "model" fills the form
 * once the enter animation ends, and each picker callback updates both a widget and the id field
 * kept beside it. saveData validates the form, builds an AddApartmentCustomerBean from those id
 * fields and the widget texts, and passes it to ApartmentViewModel. Channel and downline options
 * arrive through the view model's LiveData, requested once in initListener. Addresses come back
 * over EventBus and the relationship through a fragment result. An edit result of "success" posts
 * an event of type 10 and pops back to ApartmentCustomerFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddApartmentCustomerBean;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.ChannelReferralBean;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectProvinceFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectRelationFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters: onAttach reads the record, initChildView binds views and starts the
 * loads, onEnterAnimationEnd fills the form from the record, and onDestroy unbinds and leaves
 * EventBus.
 */
public class EditApartmentCustomerDescFrag extends BaseFrag {

    /**
     * Views bound by ButterKnife in initChildView; they are usable only between that bind and the
     * unbind in onDestroy.
     */
    @BindView(R.id.card_type)
    TextView cardTypeTv;
    @BindView(R.id.id_card)
    EditText idCardTv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.age)
    EditText ageTv;
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.job)
    EditText jobTv;
    @BindView(R.id.company)
    EditText companyTv;
    @BindView(R.id.house_area)
    TextView houseAreaTv;
    @BindView(R.id.economics)
    TextView economicsTv;

    @BindView(R.id.relationship)
    TextView relationshipTv;
    @BindView(R.id.relationName)
    EditText relationNameTv;
    @BindView(R.id.relation_sex)
    TextView relation_sex;
    @BindView(R.id.relation_age)
    EditText relation_age;
    @BindView(R.id.relation_phone)
    EditText relation_phone;
    @BindView(R.id.relation_city)
    TextView relation_city;
    @BindView(R.id.relation_job)
    EditText relation_job;
    @BindView(R.id.relation_company)
    EditText relation_company;
    @BindView(R.id.house_area2)
    TextView houseArea2Tv;
    @BindView(R.id.guardian)
    TextView guardian;
    @BindView(R.id.guardianName)
    EditText guardianName;
    @BindView(R.id.guardianPhone)
    EditText guardianPhone;

    @BindView(R.id.advisory)
    TextView advisoryTv;
    @BindView(R.id.advisory_date)
    TextView advisory_date;
    @BindView(R.id.level)
    TextView levelTv;
    @BindView(R.id.price)
    EditText priceTv;

    @BindView(R.id.channel)
    TextView channelTv;
    @BindView(R.id.channel_name)
    TextView channelPeople;
    /**
     * Holds the free-text other-channel name and phone inputs; it is shown only while the selected
     * referral id is 0.
     */
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.buy_type)
    TextView buyTypeTv;
    /**
     * Counter labels: wordCount follows demandDesc, wordCount2 follows remarkDesc and buyCount
     * follows buyReasonTv, each updated by a watcher in initView.
     */
    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.word_count2)
    TextView wordCount2;
    @BindView(R.id.buy_count)
    TextView buyCount;
    @BindView(R.id.order_desc)
    EditText demandDesc;
    @BindView(R.id.remark_desc)
    EditText remarkDesc;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.buy_voice)
    ImageView buyVoice;
    @BindView(R.id.buy_reason)
    EditText buyReasonTv;
    @BindView(R.id.order_voice)
    ImageView demandVoice;
    @BindView(R.id.simple_voice)
    ImageView simpleVoice;
    @BindView(R.id.other_channel_name)
    EditText otherChannelName;
    @BindView(R.id.other_channel_tel)
    EditText otherChannelTel;


    private ApartmentViewModel mViewModel;
    private TimePickerView pvTime;
    /**
     * Selection ids below are 1-based positions in their string arrays (leftId = index + 1). The
     * boxed ones stay null until picked or loaded, and null is passed to the bean as is.
     */
    private Integer idCardType;
    /**
     * 0 until loaded or picked; idCardChange sets 1 when the ID card gives "男" and 2 for any other
     * gender text.
     */
    private int sexId;
    private Integer sexId2;
    private Integer hourseArea;
    private Integer hourseArea2;
    private Integer fosterCare;
    private Integer economicConditions;
    private Integer relationshipId;
    /**
     * Address parts for the customer, set from the loaded record or from an EventBus event of type
     * 3; the fields ending in 2 hold the relative's address and follow type 30.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mProvince2;
    private String mCity2;
    private String mArea2;
    /**
     * Record being edited, taken from the "model" argument; onEnterAnimationEnd and saveData read
     * it without a null check, so the argument must be present.
     */
    private ApartmentCustomerDescBean model;
    /**
     * Holds the 1-based index into advisory_way, set by showSingleDialog with type 1 or loaded
     * from the record.
     */
    private int advisory; // 咨询方式
    /**
     * Set by showSingleDialog with type 3 from channelData, or loaded from the record.
     */
    private int channelId;
    /**
     * Id of the selected downline person; 0 marks the "其他" entry that opens the other-channel
     * inputs.
     */
    private Integer channelReferrals1;
    /**
     * Raw JSON string read from the record; parsed only in onEnterAnimationEnd to restore the
     * referral selection.
     */
    private String channelReferrals;
    private Integer buyType;
    /**
     * Phone of the selected downline person, taken from the dialog item's rightText; saveData
     * declares a local of the same name, so it reads this one through this.channelTel.
     */
    private String channelTel;

    /**
     * The bundle must carry the record parcelable under "model"; onAttach reads it from there.
     */
    public static EditApartmentCustomerDescFrag getInstance(Bundle bundle) {
        EditApartmentCustomerDescFrag frag = new EditApartmentCustomerDescFrag();
        frag.setArguments(bundle);
        return frag;
    }

    private Unbinder mUnbinder;

    /**
     * Reads the record early so it is in place before onEnterAnimationEnd fills the form from it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
        }
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy. The view model is created
     * before initListener because the observers and load calls use it, and initView runs after
     * bind because it uses bound views.
     */
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_edit_apartment_customer_desc, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("编辑客户详情", R.color.color_333333, true);
        setUnderLineColor(R.color.color_e1e1e1);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        initListener();
        initView();
        return view;
    }

    /**
     * Wires each voice button to its text field and keeps the three character counters in step
     * with their fields.
     */
    private void initView() {

        // Recognized speech is appended to the current text rather than replacing it, so several
        // dictations accumulate.
        SpeechInput speechInput1 = SpeechUtil.newSpeechInput(_mActivity, buyVoice);
        speechInput1.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String result) {
                buyReasonTv.append(result);
            }
        });

        // The counter shows the current length over 100, e.g. 37 characters gives "37/100"; this
        // watcher only displays the length and does not cut the text.
        buyReasonTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                buyCount.setText(length + "/100");
            }
        });

        SpeechInput speechInput2 = SpeechUtil.newSpeechInput(_mActivity, demandVoice);
        speechInput2.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String result) {
                demandDesc.append(result);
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
                int length = s.length();
                wordCount.setText(length + "/100");
            }
        });

        SpeechInput speechInput3 = SpeechUtil.newSpeechInput(_mActivity, simpleVoice);
        speechInput3.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String result) {
                remarkDesc.append(result);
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
                int length = s.length();
                wordCount2.setText(length + "/100");
            }
        });
    }

    /**
     * Option lists filled by the LiveData observers and handed straight to the channel and
     * downline dialogs; until the loads return they are empty and the dialogs show no items.
     */
    private List<CustomerFilterModel> channelData = new ArrayList<>();
    private List<CustomerFilterModel> downLineData = new ArrayList<>();

    private void initListener() {

        // Any error message from the view model is shown as a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        //下线人
        mViewModel.getDownLineLD().observe(this, new Observer<DownLineModel>() {
            @Override
            public void onChanged(@Nullable DownLineModel model) {
                // When at least one record arrives, a "其他" entry with id 0 and no tel is appended
                // after them. Choosing it in the dialog opens the other-channel inputs, and
                // saveData then writes the referral with id 0.
                List<DownLineModel.RecordsBean> records = model.getRecords();
                if (records.size() > 0) {
                    DownLineModel.RecordsBean bean1 = new DownLineModel.RecordsBean();
                    bean1.setId(0);
                    bean1.setName("其他");
                    records.add(bean1);
                    for (DownLineModel.RecordsBean bean : records) {
                        CustomerFilterModel model2 = new CustomerFilterModel();
                        model2.leftId = bean.getId();
                        model2.leftText = bean.getName();
                        model2.rightText = bean.getTel();
                        downLineData.add(model2);
                    }
                }
            }
        });

        //渠道数据
        mViewModel.getChannelListLD().observe(this, new Observer<ChannelListModel>() {
            @Override
            public void onChanged(@Nullable ChannelListModel model) {
                // Each channel becomes a dialog item with its id as leftId and its name as
                // leftText; channels carry no rightText.
                List<ChannelListModel.RecordsBean> records = model.getRecords();
                if (records.size() > 0) {
                    for (ChannelListModel.RecordsBean bean : records) {
                        CustomerFilterModel model2 = new CustomerFilterModel();
                        model2.leftId = bean.getId();
                        model2.leftText = bean.getName();
                        channelData.add(model2);
                    }
                }
            }
        });

        //编辑数据
        mViewModel.getEditLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" triggers the toast, the refresh event of type 10
                // and the return to ApartmentCustomerFrag; any other value is ignored here.
                if (s.equals("success")) {
                    ToastUtils.showShort("修改成功");
                    EventModel<String> eventModel = new EventModel<>(10, "");
                    EventBus.getDefault().post(eventModel);
                    // The second argument false keeps ApartmentCustomerFrag itself on the stack
                    // and pops only the fragments above it.
                    popTo(ApartmentCustomerFrag.class, false);
                }
            }
        });

        // Requested after the observers are attached, so the results land in channelData and
        // downLineData.
        mViewModel.getChannelList();
        mViewModel.getDownLineList();
    }

    /**
     * Builds items from advisory_way with ids 1..n; type 1 makes the dialog store the chosen id in
     * advisory.
     */
    @OnClick(R.id.advisory)
    void goAdvisory() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.advisory_way, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        showSingleDialog(list, advisoryTv, "请选择咨询方式", 1);
    }

    /**
     * Shares initTimePicker with the birthday field, so the picker range and title are the same as
     * for the birth date.
     */
    @OnClick(R.id.advisory_date)
    void selectDate(View view) {
        initTimePicker(view, advisory_date);
    }

    /**
     * Type 0 matches no branch in showSingleDialog, so only the label changes; saveData sends the
     * label text as the intention level.
     */
    @OnClick(R.id.level)
    void selectLevel() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.level, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        showSingleDialog(list, levelTv, "请选择意向等级", 0);
    }

    /**
     * Uses the list loaded from the view model; type 3 stores the chosen id in channelId.
     */
    @OnClick(R.id.channel)
    void selectChannel() {
        showSingleDialog(channelData, channelTv, "请选择渠道", 3);
    }

    /**
     * Type 4 stores the person id and tel and toggles the other-channel inputs.
     */
    @OnClick(R.id.channel_name)
    void choosePeople() {
        showSingleDialog(downLineData, channelPeople, "请选择渠道下线人", 4);
    }

    /**
     * Type 2 stores the chosen id in buyType.
     */
    @OnClick(R.id.buy_type)
    void selectBuyType() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.buyType, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        showSingleDialog(list, buyTypeTv, "请选择购买类型", 2);
    }

    /**
     * Shows a single-choice dialog that always writes the chosen text into textView. The type then
     * picks the field to update: 1 advisory, 2 buyType, 3 channelId, 4 channel referral; any other
     * type updates only the text.
     */
    private void showSingleDialog(List<CustomerFilterModel> list, final TextView textView, String title, final int type) {
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                textView.setText(model.leftText);
                if (type == 1) {
                    advisory = model.leftId;
                } else if (type == 2) {
                    buyType = model.leftId;
                } else if (type == 3) {
                    channelId = model.leftId;
                } else if (type == 4) {
                    // The tel comes from rightText, which only downline items set; the appended
                    // "其他" item has none.
                    channelReferrals1 = model.leftId;
                    channelTel = model.rightText;

                    // An id of 0 is the appended "其他" entry. Any other person hides the inputs and
                    // clears them, so stale other-channel text cannot be saved with a named
                    // person.
                    if (channelReferrals1 == 0) {
                        ll_other.setVisibility(View.VISIBLE);
                    } else {
                        ll_other.setVisibility(View.GONE);
                        otherChannelName.setText("");
                        otherChannelTel.setText("");
                    }
                }
            }
        });
        dialog.show();
    }


    /**
     * Card type ids follow card_type order; onEnterAnimationEnd labels id 1 as 身份证 and 2 as 护照.
     */
    @OnClick(R.id.card_type)
    void selectCard() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择证件类型");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                cardTypeTv.setText(model.leftText);
                idCardType = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Fires on every change to the ID field, including setText from code. An 18-digit ID number
     * fills sex, sexId, birthday and age from the number. Any other non-empty text makes the
     * birthday and sex rows clickable and the age field editable again. Empty text changes
     * nothing.
     */
    @OnTextChanged(R.id.id_card)
    void idCardChange(CharSequence text, int start, int before, int count) {
        String idCard = idCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard)) {
            if (RegexUtils.isIDCard18(idCard)) {
                String gender = KeyMapUtil.getGenderByIdCard(idCard);
                sexTv.setText(gender);
                sexId = "男".equals(gender) ? 1 : 2;
                // The birthday is joined from the year, month and day parts with "-" separators.
                birthdayTv.setText(KeyMapUtil.getYearByIdCard(idCard) + "-" + KeyMapUtil.getMonthByIdCard(idCard) + "-" + KeyMapUtil.getDateByIdCard(idCard));
                ageTv.setText(KeyMapUtil.getAge(idCard) + "");
            } else {
                rl_birthday.setClickable(true);
                rl_sex.setClickable(true);
                ageTv.setEnabled(true);
            }
        }
    }

    /**
     * sexId takes the 1-based position in the sex array, matching the 1 and 2 that idCardChange
     * assigns.
     */
    @OnClick(R.id.sex)
    void selectSex() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择性别");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                sexTv.setText(model.leftText);
                sexId = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Same list as selectSex, but stores the relative's sex in sexId2.
     */
    @OnClick(R.id.relation_sex)
    void selectSex2() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择性别");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                relation_sex.setText(model.leftText);
                sexId2 = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * The picked date is written as yyyy-MM-dd text, and saveData sends that text as the birthday.
     */
    @OnClick(R.id.birthday)
    void selectBirth(View view) {
        initTimePicker(view, birthdayTv);
    }

    /**
     * Asks for both location permissions first and opens the province picker with from = 7 only
     * when they are granted; a refusal does nothing. The chosen address returns through onEvent.
     */
    @OnClick(R.id.city)
    void selectCity() {
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission("android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 7);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                }).start();
    }

    /**
     * Same flow as selectCity, but passes from = 8 for the relative's address.
     */
    @OnClick(R.id.relation_city)
    void selectCity2() {
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission("android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 8);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                }).start();
    }

    /**
     * Ids follow houseArea order; onEnterAnimationEnd maps them back through
     * KeyMapUtil.getHouseArea.
     */
    @OnClick(R.id.house_area)
    void selectHourseArea() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.houseArea, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }

        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择居住面积");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                houseAreaTv.setText(model.leftText);
                hourseArea = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Same list as selectHourseArea, stored in hourseArea2 for the family contact.
     */
    @OnClick(R.id.house_area2)
    void selectHourseArea2() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.houseArea, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }

        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择居住面积");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                houseArea2Tv.setText(model.leftText);
                hourseArea2 = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Ids follow economicConditions order and go to the bean as the economic conditions.
     */
    @OnClick(R.id.economics)
    void selectEconmics() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.economicConditions, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择经济状况");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                economicsTv.setText(model.leftText);
                economicConditions = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * The first entry gets id 1, which fosterCareChange and onEnterAnimationEnd treat as "是"; id 2
     * shows "否".
     */
    @OnClick(R.id.guardian)
    void isFoster() {
        String[] sex_tv = ResourceUtil.getStringArray(R.array.isFoster, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < sex_tv.length; i++) {
            CustomerFilterModel filterModel = new CustomerFilterModel();
            filterModel.leftText = sex_tv[i];
            filterModel.leftId = i + 1;
            list.add(filterModel);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, list, "请选择是否为监护人");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                guardian.setText(model.leftText);
                fosterCare = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Request code 100 is the one onFragmentResult handles, where the relation text and id come
     * back.
     */
    @OnClick(R.id.relationship)
    void selectRelation() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        startForResult(SelectRelationFrag.getInstance(bundle), 100);
    }

    /**
     * Runs on each change to the guardian phone text. When fosterCare is 1, it copies the
     * relative's name and phone into the guardian fields and locks them; otherwise it unlocks
     * them. The inequality check matters: setText on guardianPhone fires this method again, and on
     * that second call the text already equals relPhone, so it does not set the text again.
     */
    @OnTextChanged(R.id.guardianPhone)
    void fosterCareChange(CharSequence text, int start, int before, int count) {
        if (fosterCare != null && fosterCare == 1) {
            guardianName.setText(relationNameTv.getText().toString());
            String relPhone = relation_phone.getText().toString();
            if (!relPhone.equals(guardianPhone.getText().toString())) {
                guardianPhone.setText(relPhone);
            }
            guardianName.setEnabled(false);
            guardianPhone.setEnabled(false);
        } else {
            guardianName.setEnabled(true);
            guardianPhone.setEnabled(true);
        }
    }

    /**
     * Builds a new date-only picker on each call and replaces pvTime. The range runs from
     * 1900-01-01 to today, the initial date is now, and the choice is written to textView as
     * yyyy-MM-dd.
     */
    private void initTimePicker(View view, final TextView textView) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Each part is read from a fresh Calendar, which gives today's date as the end of the
        // range.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择出生日期")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))//标题背景颜色
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00000000)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        pvTime.show(view);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. Age, phone and buy
     * reason are required. The relative, guardian and other-channel phones are optional but
     * checked when filled. The level is required only for walk-in advisory. Only then is the bean
     * built and sent.
     */
    @OnClick(R.id.tv_save)
    void saveData() {

        String age = ageTv.getText().toString();
        if (TextUtils.isEmpty(age)) {
            ToastUtils.showShort("年龄不能为空");
            return;
        }
        String tel = phoneTv.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("联系方式不能为空");
            return;
        }
        // A number passes if it is either an exact mobile number or a landline number as
        // KeyMapUtil.isTel defines it.
        if (!RegexUtils.isMobileExact(tel) && !KeyMapUtil.isTel(tel)) {
            ToastUtils.showShort("长者号码格式不正确");
            return;
        }

        String qinTel = relation_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(qinTel)) {
            if (!RegexUtils.isMobileExact(qinTel) && !KeyMapUtil.isTel(qinTel)) {
                ToastUtils.showShort("亲属号码格式不正确");
                return;
            }
        }

        String guardianPhone1 = guardianPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(guardianPhone1)) {
            if (!RegexUtils.isMobileExact(guardianPhone1) && !KeyMapUtil.isTel(guardianPhone1)) {
                ToastUtils.showShort("监护人号码格式不正确");
                return;
            }
        }

        //咨询方式判断
        if (advisoryTv.getText().toString().equals("来访")) {
            String level = levelTv.getText().toString();
            if (TextUtils.isEmpty(level)) {
                ToastUtils.showShort("意向等级不能为空");
                return;
            }
        }

        // This local shadows the channelTel field: below, the plain name means the typed
        // other-channel phone and this.channelTel means the downline person's phone.
        String channelTel = otherChannelTel.getText().toString().trim();
        if (!TextUtils.isEmpty(channelTel)) {
            if (!RegexUtils.isMobileExact(channelTel) && !KeyMapUtil.isTel(channelTel)) {
                ToastUtils.showShort("其他渠道人号码格式不正确");
                return;
            }
        }

        String buy_reason = buyReasonTv.getText().toString();
        if (TextUtils.isEmpty(buy_reason)) {
            ToastUtils.showShort("购买核心原因不能为空");
            return;
        }


        AddApartmentCustomerBean bean = new AddApartmentCustomerBean();
        bean.setName(model.getName());
        bean.setSex(sexId);
        // Integer.parseInt throws NumberFormatException if the age text is not a plain integer;
        // only emptiness is checked above.
        bean.setAge(Integer.parseInt(age));
        bean.setPhone(tel);
        // The organisation id is read from the "syyl" SharedPreferences store under "orgId".
        bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        bean.setProvince(mProvince);
        bean.setCity(mCity);
        bean.setArea(mArea);
        bean.setIdCardType(idCardType);
        bean.setIdCard(idCardTv.getText().toString());
        bean.setId(model.getId());// 数据id
        bean.setBirthday(birthdayTv.getText().toString());
        bean.setJob(jobTv.getText().toString());
        bean.setCompanyName(companyTv.getText().toString());
        bean.setHourseArea(hourseArea);

        bean.setEconomicConditions(economicConditions);

        //家庭联系人
        AddApartmentCustomerBean.MemberContactBean memberContactBean = new AddApartmentCustomerBean.MemberContactBean();
        // Carries the existing contact's id when the loaded record has one; all other contact
        // values come from the form.
        if (model.getMemberContact() != null) {
            memberContactBean.setId(model.getMemberContact().getId());
        }
        memberContactBean.setRelation(relationshipId);
        memberContactBean.setName(relationNameTv.getText().toString());
        memberContactBean.setSex(sexId2);
        memberContactBean.setAge(relation_age.getText().toString());
        memberContactBean.setPhone(qinTel);
        memberContactBean.setJob(relation_job.getText().toString());
        memberContactBean.setProvince(mProvince2);
        memberContactBean.setCity(mCity2);
        memberContactBean.setArea(mArea2);
        memberContactBean.setCompanyName(relation_company.getText().toString());
        memberContactBean.setFosterCare(fosterCare);
        memberContactBean.setHourseArea(hourseArea2);
        bean.setMemberContact(memberContactBean);

        bean.setGuardianName(guardianName.getText().toString());
        bean.setGuardianPhone(guardianPhone1);

        bean.setAdvisory(advisory);
        bean.setAdvisoryDate(advisory_date.getText().toString());
        bean.setIntentionLevel(levelTv.getText().toString());
        bean.setInsidePrice(priceTv.getText().toString());
        bean.setChannelId(channelId);
        bean.setCustomerId(model.getCustomerId());
        bean.setChannelReferrals1(channelReferrals1);
        // The referral is written only when a downline person is shown. Id 0 takes the name and
        // phone from the other-channel inputs; any other id uses the shown name and the stored
        // downline tel.
        if (!TextUtils.isEmpty(channelPeople.getText().toString().trim())) {
            if (channelReferrals1 == 0) {
                bean.setChannelReferralsOther(otherChannelName.getText().toString());
                bean.setChannelTel(channelTel);
                // The JSON is built by hand with only the name escaped; for id 5, name "A" and tel
                // "123" the string is {"id":5,"o":"A","t":"123"}.
                bean.setChannelReferrals("{\"id\":0,\"o\":\"" + JsonConvertUtil.escape(otherChannelName.getText().toString()) + "\",\"t\":\"" + channelTel + "\"}");
            } else {
                bean.setChannelReferralsOther(channelPeople.getText().toString());
                bean.setChannelTel(this.channelTel);
                bean.setChannelReferrals("{\"id\":" + channelReferrals1 + ",\"o\":\"" + JsonConvertUtil.escape(channelPeople.getText().toString()) + "\",\"t\":\"" + this.channelTel + "\"}");
            }
        }
        bean.setBuyType(buyType);
        bean.setBuyReason(buy_reason);
        bean.setRequirementDescription(demandDesc.getText().toString());
        bean.setRemark(remarkDesc.getText().toString());

        // The result arrives through getEditLD, observed in initListener.
        mViewModel.getEditData(bean);
    }


    /**
     * Only a RESULT_OK reply to request 100 from selectRelation is handled; it sets both the label
     * and relationshipId.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String relation = data.getString("relation");
                    relationshipTv.setText(relation);
                    relationshipId = data.getInt("relationId");
                    break;
            }
        }
    }

    /**
     * The event data is a list of three strings in the order province, city and area. Type 3
     * updates the customer's address and type 30 the relative's; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        if (event.getType() == 3) {
            List<String> data = (List<String>) event.getData();
            mProvince = data.get(0);
            mCity = data.get(1);
            mArea = data.get(2);
            // The parts are joined with no separator, so the label reads as one continuous string.
            String str = mProvince + mCity + mArea;
            cityTv.setText(str);

        } else if (event.getType() == 30) {
            List<String> data = (List<String>) event.getData();
            mProvince2 = data.get(0);
            mCity2 = data.get(1);
            mArea2 = data.get(2);
            String str = mProvince2 + mCity2 + mArea2;
            relation_city.setText(str);
        }
    }


    /**
     * Fills the form from the record after the enter animation. Several setText calls here fire
     * the ID and guardian-phone listeners, so the order of the statements decides the final
     * values.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        name.setText(model.getName());
        idCardType = model.getIdCardType();
        if (model.getIdCardType() == 1) {
            cardTypeTv.setText("身份证");
        } else if (model.getIdCardType() == 2) {
            cardTypeTv.setText("护照");
        }
        // Setting the ID fires idCardChange, which may fill sex, birthday and age from the number;
        // the next lines then overwrite them with the record's stored values.
        idCardTv.setText(model.getIdCard());
        // Any sex value other than 1 is shown as 女.
        sexTv.setText(model.getSex() == 1 ? "男" : "女");
        sexId = model.getSex();
        birthdayTv.setText(model.getBirthday());
        ageTv.setText(model.getAge() + "");
        phoneTv.setText(model.getPhone());

        // Empty or null parts become "" before joining, because string concatenation would
        // otherwise put the text "null" into the label.
        mProvince = TextUtils.isEmpty(model.getProvince()) ? "" : model.getProvince();
        mCity = TextUtils.isEmpty(model.getCity()) ? "" : model.getCity();
        mArea = TextUtils.isEmpty(model.getArea()) ? "" : model.getArea();
        String str = mProvince + mCity + mArea;
        cityTv.setText(str);

        jobTv.setText(model.getJob());
        companyTv.setText(model.getCompanyName());

        // 0 is treated as "not set": hourseArea then stays null and the label stays blank.
        if (model.getHourseArea() != 0) {
            hourseArea = model.getHourseArea();
            houseAreaTv.setText(KeyMapUtil.getHouseArea(_mActivity).get(hourseArea));
        }
        if (model.getEconomicConditions() != 0) {
            economicConditions = model.getEconomicConditions();
            economicsTv.setText(KeyMapUtil.getEconomic(_mActivity).get(economicConditions));
        }
        //家庭联系人
        ApartmentCustomerDescBean.MemberContactBean memberContact = model.getMemberContact();
        if (memberContact != null) {
            // A relation of 0 leaves relationshipId null and the label blank.
            if (memberContact.getRelation() != 0) {
                relationshipId = memberContact.getRelation();
                relationshipTv.setText(KeyMapUtil.getRelationship(_mActivity).get(relationshipId));
            }

            relationNameTv.setText(memberContact.getName());

            sexId2 = memberContact.getSex();
            // Only 1 and 2 get a label; any other value leaves the label unchanged but is still
            // kept in sexId2.
            if (sexId2 == 1) {
                relation_sex.setText("男");
            } else if (sexId2 == 2) {
                relation_sex.setText("女");
            }

            // An age of 0 is shown as an empty field instead of "0".
            relation_age.setText(memberContact.getAge() == 0 ? "" : memberContact.getAge() + "");

            relation_phone.setText(memberContact.getPhone());

            mProvince2 = TextUtils.isEmpty(memberContact.getProvince()) ? "" : memberContact.getProvince();
            mCity2 = TextUtils.isEmpty(memberContact.getCity()) ? "" : memberContact.getCity();
            mArea2 = TextUtils.isEmpty(memberContact.getArea()) ? "" : memberContact.getArea();
            String str2 = mProvince2 + mCity2 + mArea2;
            relation_city.setText(str2);
            relation_job.setText(memberContact.getJob());
            relation_company.setText(memberContact.getCompanyName());

            hourseArea2 = memberContact.getHourseArea();
            if (hourseArea2 != 0) {
                houseArea2Tv.setText(KeyMapUtil.getHouseArea(_mActivity).get(hourseArea2));
            }

            // Loaded before the guardian phone is set below, so the listener that fires then sees
            // this value.
            fosterCare = memberContact.getFosterCare();
            if (fosterCare == 1) {
                guardian.setText("是");
            } else if (fosterCare == 2) {
                guardian.setText("否");
            }
        }
        guardianName.setText(model.getGuardianName());
        // This setText fires fosterCareChange. With fosterCare 1, the guardian name and phone are
        // replaced by the relative's values set above, and both fields are locked.
        guardianPhone.setText(model.getGuardianPhone());

        advisory = model.getAdvisory();
        // The advisory id is looked up without a zero check, so an id missing from the map leaves
        // the label empty.
        advisoryTv.setText(KeyMapUtil.getAdvisoryType(_mActivity).get(advisory));
        advisory_date.setText(model.getAdvisoryDate());
        levelTv.setText(model.getIntentionLevel());
        priceTv.setText(model.getInsidePrice());
        channelTv.setText(model.getChannelName());
        channelId = model.getChannelId();
        channelReferrals = model.getChannelReferrals();
        // The stored JSON gives the referral id as a string; "0" restores the other-channel mode
        // with the typed name and phone, and any other id is parsed back into channelReferrals1.
        if (!TextUtils.isEmpty(channelReferrals)) {
            ChannelReferralBean bean = JsonConvertUtil.fromJson(channelReferrals, ChannelReferralBean.class);
            channelPeople.setText(bean.getO());
            if (bean.getId().equals("0")) {
                ll_other.setVisibility(View.VISIBLE);
                // For the other-channel case the label is forced to "其他", overriding the name set
                // just above, which moves into otherChannelName instead.
                channelPeople.setText("其他");
                otherChannelName.setText(bean.getO());
                otherChannelTel.setText(bean.getT());
                channelReferrals1 = 0;
            } else {
                ll_other.setVisibility(View.GONE);
                channelReferrals1 = Integer.valueOf(bean.getId());
            }
        }

        // buyType stays null when the record has none, and the label is then left untouched.
        buyType = model.getBuyType();
        if (buyType != null) {
            buyTypeTv.setText(KeyMapUtil.getBuyType(_mActivity).get(buyType));
        }
        buyReasonTv.setText(model.getBuyReason());
        demandDesc.setText(model.getRequirementDescription());
        remarkDesc.setText(model.getRemark());

    }

    /**
     * Unbinding releases the bound views, and unregistering matches the register call in
     * initChildView so no address events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


}
