/*
 * Lets the user edit an existing customer's personal, consultation and requirement details, then
 * submit them through AddCustomerViewModel. The customer record arrives as a parcelable argument
 * and fills the form once the enter animation ends. Choice fields use single-choice dialogs or
 * date pickers. Area, channel and referrer are picked on other screens, and their results come
 * back as EventBus events handled in onEvent. saveData validates the form in a fixed order and
 * builds an AddOrEditCustomerModel; observers on the ViewModel's LiveData show the outcome.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.Manifest;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddOrEditCustomerModel;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.AddCustomerViewModel;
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

public class EditCustomerDescFrag extends BaseFrag {
    @BindView(R.id.card_type)
    TextView cardTypeTv;
    @BindView(R.id.name)
    EditText nameTv;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.id_card)
    EditText idCardTv;
    @BindView(R.id.health)
    EditText healthTv;
    @BindView(R.id.job)
    EditText jobTv;
    @BindView(R.id.city)
    TextView areaTv;
    @BindView(R.id.advisory)
    TextView advisoryTv;
    @BindView(R.id.advisory_date)
    TextView advisoryDateTv;
    @BindView(R.id.channel)
    TextView channelTv;
    @BindView(R.id.channel_name)
    TextView channelNameTv;
    @BindView(R.id.level)
    TextView levelTv;
    @BindView(R.id.order_desc)
    EditText orderDesc;
    @BindView(R.id.order_voice)
    ImageView orderVoice;
    @BindView(R.id.price)
    EditText priceTv;
    @BindView(R.id.simple_desc)
    EditText simpleDesc;
    @BindView(R.id.simple_voice)
    ImageView simpleVoice;
    @BindView(R.id.guardianName)
    EditText guardianNameTv;
    @BindView(R.id.guardianPhone)
    EditText guardianPhoneTv;
    private TimePickerView pvTime;
    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.word_count2)
    TextView wordCount2;
    @BindView(R.id.rl_channel_name)
    RelativeLayout rl_channel_name;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    private AddCustomerViewModel mAdvisoryViewModel;
    private Unbinder mUnbinder;
    /**
     * Province, city and area stay null until an area-selection event (type 3) arrives. saveData
     * therefore sends an area only if the user picks one again on this screen, even though the
     * original area is displayed.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * Customer record read from the arguments in onAttach; its ids are sent back with the edit,
     * and all form defaults come from it.
     */
    private CustomerAdvisoryDetailModel bean;
    /**
     * Id of the chosen source channel. It starts from the record and is replaced by a
     * channel-selection event (type 4).
     */
    private int mChannelId;
    /**
     * Referrer id, where -1 means none. saveData leaves the referrer off the model when the value
     * is -1, and a channel event resets it to -1 when the referrer row is hidden.
     */
    private int mChannelPersonId = -1;

    /**
     * Factory that attaches the given bundle as arguments; the bundle should carry the record
     * under "advisoryInfo".
     */
    public static EditCustomerDescFrag getInstance(Bundle bundle) {
        EditCustomerDescFrag frag = new EditCustomerDescFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Reads the customer record before the view is built, so it is ready when onEnterAnimationEnd
     * fills the form.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("advisoryInfo");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for EventBus here and unregisters in onDestroy; the selection screens opened
        // from this form report back through onEvent while this registration is active.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_edit_customer_desc, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        setTitle("编辑详情", R.color.color_333333, true);
        setUnderLineColor(R.color.color_e1e1e1);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        initListener();
        return view;
    }

    /**
     * Connects two speech-input buttons to the two description fields and keeps a live character
     * counter under each field.
     */
    private void initListener() {
        // Recognized speech is appended rather than replacing text, so dictation adds to whatever
        // is already typed.
        SpeechInput voiceInput = SpeechUtil.newSpeechInput(_mActivity, orderVoice);
        voiceInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                orderDesc.append(text);
            }
        });

        orderDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows current length over 100; for example, 37 characters display
                // "37/100". This only displays the count and does not stop input.
                int curr = s.length();
                wordCount.setText(curr + "/100");
            }
        });

        SpeechInput voiceInput2 = SpeechUtil.newSpeechInput(_mActivity, simpleVoice);
        voiceInput2.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                simpleDesc.append(text);
            }
        });

        simpleDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int curr = s.length();
                wordCount2.setText(curr + "/100");
            }
        });
    }

    /**
     * Fills the form from the record and subscribes to the ViewModel, but only after the enter
     * animation finishes. The ViewModel is therefore null until then, and saveData relies on this
     * method having run.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mAdvisoryViewModel = ViewModelProviders.of(this).get(AddCustomerViewModel.class);
        //个人信息
        nameTv.setText(bean.getName());
        phoneTv.setText(bean.getPhone());
        // Card type code 1 shows as "身份证" (ID card); any other code shows as "护照" (passport).
        cardTypeTv.setText(bean.getIdCardType() == 1 ? "身份证" : "护照");
        // Order matters: this setText fires changeIdCard, which reads cardTypeTv, so cardTypeTv
        // is filled on the line before.
        idCardTv.setText(bean.getIdCard());
        // Sex code 1 shows "男"; any other value shows "女". saveData reverses this mapping.
        sexTv.setText(bean.getSex() == 1 ? "男" : "女");
        birthdayTv.setText(bean.getBirthday());
        healthTv.setText(bean.getPhysicalCondition());
        jobTv.setText(bean.getJob());
        // Null parts become empty strings before being joined, so a missing city does not show the
        // text "null".
        areaTv.setText(StringUtils.null2Length0(bean.getProvince())
                + StringUtils.null2Length0(bean.getCity())
                + StringUtils.null2Length0(bean.getArea()));
        guardianNameTv.setText(bean.getGuardianName());
        guardianPhoneTv.setText(bean.getGuardianPhone());
        //咨询信息
        advisoryTv.setText(KeyMapUtil.getAdvisoryType(_mActivity).get(bean.getAdvisory()));
        advisoryDateTv.setText(bean.getAdvisoryDate());
        // Setting the channel text fires changeChannel, which shows or hides the referrer row for
        // the loaded channel.
        channelTv.setText(bean.getChannelName());
        mChannelId = bean.getChannelId();
        mChannelPersonId = bean.getChannelReferrals();
        channelNameTv.setText(bean.getChannelReferralsName());
        levelTv.setText(bean.getIntentionLevel());
        priceTv.setText(bean.getInsidePrice());
        //需求信息
        orderDesc.setText(bean.getRequirementDescription());
        simpleDesc.setText(bean.getShortDescription());
        // Shows the loading dialog while the ViewModel reports true and hides it on false.
        mAdvisoryViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        // Only the exact result "success" is acted on. It shows a toast, posts a type 5 event with
        // empty data so other listeners can react, and returns to CustomerManageFrag.
        mAdvisoryViewModel.getResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("修改成功");
                    EventModel<String> eventModel = new EventModel<>(5, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(CustomerManageFrag.class, false);
                }
            }
        });

        // Any error message from the ViewModel is shown as a short toast.
        mAdvisoryViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Builds dialog items from the card_type string array, with ids numbered from 1. Only the
     * chosen text is written back to the field, and saveData later maps that text to a code.
     */
    @OnClick(2131297031)
    void selectCardType() {
        String[] consult = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, cardTypeTv, "请选择证件类型");
    }

    @OnClick(2131297089)
    void selectSex() {
        String[] consult = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, sexTv, "请选择性别");
    }

    /**
     * Opens the date picker in mode 1, so the chosen date goes to the birthday field.
     */
    @OnClick(2131297023)
    void selectBirthDay(View view) {
        initTimePicker(view, 1, "请选择出生日期");
    }

    /**
     * 时间选择器
     *
     * @param view
     */
    private void initTimePicker(View view, final int type, String title) {
        // Picker opens on today, and the range runs from 1900-01-01 to today, so a future date
        // cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 0 here is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Mode 1 writes to the birthday field; any other mode writes to the
                // consultation-date field. Both use the yyyy-MM-dd format.
                if (type == 1) {
                    birthdayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
                } else {
                    advisoryDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText(title)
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
        pvTime.show(view);
    }

    /**
     * Asks for fine and coarse location with request code 100, then opens the province picker with
     * from=3 and flag=false. The chosen area returns as a type 3 event.
     */
    @OnClick(2131297040)
    void selectCity() {

        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 3);
                        bundle.putBoolean("flag", false);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    // Denial is ignored, so the picker does not open and the area field stays as
                    // it was.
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

    @OnClick(2131297013)
    void selectAdvisory() {
        String[] consult = ResourceUtil.getStringArray(R.array.advisory_way, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, advisoryTv, "请选择咨询方式");
    }

    @OnClick(2131297014)
    void selectDate(View view) {
        initTimePicker(view, 2, "请选择咨询日期");
    }

    /**
     * Opens the channel list; the chosen channel returns as a type 4 event.
     */
    @OnClick(2131297036)
    void selectChannel() {
        start(new SelectChannelFrag());
    }

    /**
     * Opens the referrer list; the chosen referrer returns as a type 6 event.
     */
    @OnClick(2131297037)
    void selectChannelName() {
        start(new SelectDownLineFrag());
    }

    @OnClick(2131297063)
    void selectLevel() {
        String[] consult = ResourceUtil.getStringArray(R.array.level, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }
        showSingleDialog(data, levelTv, "请选择意向等级");
    }

    /**
     * Shows a single-choice dialog and writes the chosen item's text into the given field. The
     * item id is not kept.
     */
    private void showSingleDialog(List<CustomerFilterModel> data, final TextView view, String title) {
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, title);
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                view.setText(model.getLeftText());
            }
        });
        dialog.show();
    }

    /**
     * Runs on every change to the channel text. The referrer row shows only when the channel name
     * contains "下线"; otherwise it is hidden.
     */
    @OnTextChanged(R.id.channel)
    void changeChannel() {
        String temp_phone = channelTv.getText().toString().trim();
        if (temp_phone.contains("下线")) {
            rl_channel_name.setVisibility(View.VISIBLE);
        } else {
            rl_channel_name.setVisibility(View.GONE);
        }
    }

    /**
     * Only for card type "身份证": any non-empty number locks the birthday and sex rows. A number
     * that passes the 18-digit check also fills sex and birthday from the number. An empty number
     * unlocks both rows again.
     */
    @OnTextChanged(R.id.id_card)
    void changeIdCard() {
        String idCard = idCardTv.getText().toString().trim();
        if (cardTypeTv.getText().toString().trim().equals("身份证")) {
            if (!TextUtils.isEmpty(idCard)) {
                rl_birthday.setClickable(false);
                rl_sex.setClickable(false);
                if (RegexUtils.isIDCard18(idCard)) {
                    String gender = KeyMapUtil.getGenderByIdCard(idCard);
                    sexTv.setText(gender);
                    String year = String.valueOf(KeyMapUtil.getYearByIdCard(idCard));
                    String month = String.valueOf(KeyMapUtil.getMonthByIdCard(idCard));
                    String date = String.valueOf(KeyMapUtil.getDateByIdCard(idCard));
                    // Birthday is built from three separate values joined with dashes, in
                    // year-month-day order.
                    birthdayTv.setText(year + "-" + month + "-" + date);
                }
            } else {
                rl_birthday.setClickable(true);
                rl_sex.setClickable(true);
            }
        }
    }

    /**
     * Checks required fields in order (name, sex, birthday, phone, phone format, consultation
     * type, consultation date, channel) and stops at the first failure with a toast. It then
     * builds the model and submits it.
     */
    @OnClick(2131297107)
    void saveData() {
        String name = nameTv.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("长者姓名不能为空");
            return;
        }
        String sex = sexTv.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showShort("性别不能为空");
            return;
        }
        String birthDay = birthdayTv.getText().toString().trim();
        if (TextUtils.isEmpty(birthDay)) {
            ToastUtils.showShort("出生日期不能为空");
            return;
        }

        String phone = phoneTv.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("长者联系方式不能为空");
            return;
        }

        // Phone must pass RegexUtils' exact mobile-number check as well as being non-empty.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
            return;
        }

        String advisory = advisoryTv.getText().toString().trim();
        if (TextUtils.isEmpty(advisory)) {
            ToastUtils.showShort("咨询方式不能为空");
            return;
        }

        String advisoryDate = advisoryDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(advisoryDate)) {
            ToastUtils.showShort("咨询日期不能为空");
            return;
        }

        String channel = channelTv.getText().toString().trim();
        if (TextUtils.isEmpty(channel)) {
            ToastUtils.showShort("来源渠道不能为空");
            return;
        }

        String type = cardTypeTv.getText().toString().trim();
        String idCard = idCardTv.getText().toString().trim();

        String health = healthTv.getText().toString().trim();
        String job = jobTv.getText().toString().trim();
        String guardianName = guardianNameTv.getText().toString().trim();
        String guardianPhone = guardianPhoneTv.getText().toString().trim();

        String level = levelTv.getText().toString().trim();
        String price = priceTv.getText().toString().trim();

        String orderRequire = orderDesc.getText().toString().trim();
        String briefRequire = simpleDesc.getText().toString().trim();

        // Optional fields are set on the model only when non-empty, so blank inputs are left unset
        // instead of being sent as empty strings.
        AddOrEditCustomerModel model = new AddOrEditCustomerModel();
        // Organization id comes from the "syyl" preferences file under "orgId".
        model.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        model.setId(bean.getId());
        model.setCustomerId(bean.getCustomerId());
        model.setName(name);
        model.setPhone(phone);
        // Sex text maps back to a code: "男" gives 1, and anything else gives 2.
        model.setSex(sex.equals("男") ? 1 : 2);
        model.setBirthday(birthDay);
        // With "身份证", a non-empty number must pass the 18-digit check or submission stops with a
        // toast. Any other card type sends code 2 and takes the number as typed.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("身份证")) {
                model.setIdCardType(1);
                if (!TextUtils.isEmpty(idCard)) {
                    if (RegexUtils.isIDCard18(idCard)) {
                        model.setIdCard(idCard);
                    } else {
                        ToastUtils.showShort("身份证格式有误，请重输");
                        return;
                    }
                }
            } else {
                model.setIdCardType(2);
                if (!TextUtils.isEmpty(idCard)) {
                    model.setIdCard(idCard);
                }
            }
        }
        // All three area parts are sent if any one of them has been set by an area event.
        if (!TextUtils.isEmpty(mProvince) || !TextUtils.isEmpty(mCity) || !TextUtils.isEmpty(mArea)) {
            model.setProvince(mProvince);
            model.setCity(mCity);
            model.setArea(mArea);
        }

        if (!TextUtils.isEmpty(health)) {
            model.setPhysicalCondition(health);
        }
        if (!TextUtils.isEmpty(job)) {
            model.setJob(job);
        }
        if (!TextUtils.isEmpty(guardianName)) {
            model.setGuardianName(guardianName);
        }
        if (!TextUtils.isEmpty(guardianPhone)) {
            model.setGuardianPhone(guardianPhone);
        }
        // Looks up the advisory code by searching the advisory map for the displayed label.
        model.setAdvisory(KeyMapUtil.getKey(KeyMapUtil.getAdvisoryType(_mActivity), advisory));
        model.setAdvisoryDate(advisoryDate);
        model.setChannelId(mChannelId);
        if (mChannelPersonId != -1) {
            model.setChannelReferrals(mChannelPersonId);
        }
        if (!TextUtils.isEmpty(level)) {
            model.setIntentionLevel(level);
        }
        if (!TextUtils.isEmpty(price)) {
            model.setInsidePrice(price);
        }
        if (!TextUtils.isEmpty(orderRequire)) {
            model.setRequirementDescription(orderRequire);
        }
        if (!TextUtils.isEmpty(briefRequire)) {
            model.setShortDescription(briefRequire);
        }
        // Submission is asynchronous; the loading, result and error observers registered in
        // onEnterAnimationEnd report the outcome.
        mAdvisoryViewModel.commitData(model);
    }

    /**
     * Handles results from the selection screens on the main thread: type 3 is the area as a
     * three-item list, type 4 is a channel record, and type 6 is a referrer record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        if (event.getType() == 3) {//区域选择完成后的回调
            List<String> data = (List<String>) event.getData();
            // List order is province, city, area; the three are joined without separators for
            // display.
            mProvince = data.get(0);
            mCity = data.get(1);
            mArea = data.get(2);
            areaTv.setText(mProvince + mCity + mArea);
        } else if (event.getType() == 4) {//渠道
            ChannelListModel.RecordsBean bean = (ChannelListModel.RecordsBean) event.getData();
            channelTv.setText(bean.getName());
            mChannelId = bean.getId();
            // setText on the channel has already run changeChannel, so this visibility reflects
            // the new channel. If the new channel has no referrer row, the old referrer is
            // cleared.
            if (rl_channel_name.getVisibility() == View.GONE) {
                mChannelPersonId = -1;
                channelNameTv.setText("");
            }
        } else if (event.getType() == 6) {//下线
            DownLineModel.RecordsBean bean = (DownLineModel.RecordsBean) event.getData();
            channelNameTv.setText(bean.getName());
            mChannelPersonId = bean.getId();
        }
    }

    /**
     * Unbinds the views and unregisters from EventBus, the counterpart to the registration in
     * initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
