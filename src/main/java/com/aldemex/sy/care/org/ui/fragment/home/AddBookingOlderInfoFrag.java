/*
 * Collects the details of the person being booked, prefilled from the parcelable "bean" argument
 * read in onAttach and shown once the enter animation ends. Every watched field reruns check(),
 * which enables Next only when name, sex, birthday and phone are filled. Card type, sex and care
 * type come from single-choice dialogs that remember the last chosen index in the "syyl"
 * preferences until onDestroy clears it. The residence and household-registration addresses are
 * replaced by EventBus events handled in onEvent. goNext validates the phone and ID number, packs
 * the form into a BookingModel and starts AddBookingBookerInfoFrag with it and the deposit.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.aldemex.sy.care.org.model.BookingModel;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.util.KeyMapUtil;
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
 * 预订老人信息
 */
public class AddBookingOlderInfoFrag extends BaseFrag {
    @BindView(R.id.name)
    EditText nameTv;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.card_type)
    TextView cardTypeTv;
    @BindView(R.id.id_card)
    EditText idCardTv;
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.census)
    TextView censusTv;
    @BindView(R.id.nurse)
    TextView nurseTv;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    private Unbinder mUnbinder;
    /**
     * Consultation record from the arguments; it supplies the prefilled values, plus the advisory
     * id, org id and deposit used in goNext.
     */
    private CustomerAdvisoryDetailModel bean;
    /**
     * Rebuilt on every birthday click, so it holds only the most recently opened picker.
     */
    private TimePickerView pvTime;
    // 现居住地 户籍
    private String mProvince, mProvince2;
    private String mCity, mCity2;
    /**
     * Area is kept only for the residence address; the registration address stops at city.
     */
    private String mArea;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading the argument here sets bean before onEnterAnimationEnd and goNext use it.
            bean = bundle.getParcelable("bean");
        }
    }


    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Registration lets onEvent receive the address events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_booking_step, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增预订", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Each setText also fires the matching OnTextChanged handler, so check() runs and Next
        // reflects the prefilled data without a separate call.
        nameTv.setText(bean.getName());
        phoneTv.setText(bean.getPhone());
        // Sex 1 shows male; every other value, including 0, shows female.
        sexTv.setText(bean.getSex() == 1 ? "男" : "女");
        birthdayTv.setText(bean.getBirthday());
        // Card type 2 shows passport; any other value falls back to ID card.
        if (bean.getIdCardType() == 2) {
            cardTypeTv.setText("护照");
        } else {
            cardTypeTv.setText("身份证");
        }
        nurseTv.setText(KeyMapUtil.getCareType(_mActivity).get(bean.getCareType()));
        // The residence is shown only when a province exists; a null city or area is turned into
        // an empty string, so province "A", city null, area "C" displays "AC".
        if (!TextUtils.isEmpty(bean.getProvince())) {
            mProvince = bean.getProvince();
            mCity = bean.getCity();
            mArea = bean.getArea();
            cityTv.setText(bean.getProvince() + StringUtils.null2Length0(bean.getCity())
                    + StringUtils.null2Length0(bean.getArea()));
        }
        // Same rule for the registration address, which shows province plus city only.
        if (!TextUtils.isEmpty(bean.getKosekiProvince())) {
            mProvince2 = bean.getKosekiProvince();
            mCity2 = bean.getKosekiCity();
            censusTv.setText(bean.getKosekiProvince() + StringUtils.null2Length0(bean.getKosekiCity()));
        }
        // setText above has already run idCardChange, so these lines win: a stored number locks
        // the sex and birthday rows even if it fails the 18-digit check.
        if (!TextUtils.isEmpty(bean.getIdCard())) {
            idCardTv.setText(bean.getIdCard());
            rl_birthday.setClickable(false);
            rl_sex.setClickable(false);
        } else {
            rl_birthday.setClickable(true);
            rl_sex.setClickable(true);
        }
    }

    @OnClick(2131297030)
    void selectCard() {
        // One option is built per string in the card_type array, and the index saved under
        // "card_type" is marked selected; its default of 0 preselects the first entry when nothing
        // was saved.
        String[] consult = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.isSelect = SPUtils.getInstance("syyl").getInt("card_type", 0) == i;
            model.leftText = consult[i];
            // Index 0 keeps leftId at its default value; every later entry gets its own index.
            if (i != 0) {
                model.leftId = i;
            }
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择证件类型");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // This compares against the type currently shown. A different type
                // clears the number, because a number typed for one card type should not carry
                // over to another.
                if (!model.leftText.equals(cardTypeTv.getText().toString().trim())) {
                    idCardTv.setText("");
                }
                cardTypeTv.setText(model.leftText);
                // Saving the position makes the same entry appear selected the next time the
                // dialog opens.
                SPUtils.getInstance("syyl").put("card_type", position);
            }
        });
        dialog.show();
    }

    @OnClick(2131297089)
    void selectSex() {
        // The sex dialog opens only while the ID field is empty; with a number entered, sex is
        // filled by idCardChange instead.
        String idCard = idCardTv.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            String[] consult = ResourceUtil.getStringArray(R.array.sex, _mActivity);
            List<CustomerFilterModel> data = new ArrayList<>();
            for (int i = 0; i < consult.length; i++) {
                CustomerFilterModel model = new CustomerFilterModel();
                // The default of -1 matches no index, so nothing is preselected until a choice has
                // been saved.
                model.isSelect = SPUtils.getInstance("syyl").getInt("sex", -1) == i;
                model.leftText = consult[i];
                if (i != 0) {
                    model.leftId = i;
                }
                data.add(model);
            }
            SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择性别");
            dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
                @Override
                public void onClick(int position, CustomerFilterModel model) {
                    sexTv.setText(model.leftText);
                    SPUtils.getInstance("syyl").put("sex", position);
                }
            });
            dialog.show();
        }

    }

    @OnClick(2131297070)
    void selectNurse() {
        String[] consult = ResourceUtil.getStringArray(R.array.nurse_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            // Same -1 default as for sex: no care type is preselected on the first open.
            model.isSelect = SPUtils.getInstance("syyl").getInt("nurse_type", -1) == i;
            model.leftText = consult[i];
            if (i != 0) {
                model.leftId = i;
            }
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择护理类型");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                nurseTv.setText(model.leftText);
                SPUtils.getInstance("syyl").put("nurse_type", position);
            }
        });
        dialog.show();
    }

    @OnClick(2131297023)
    void getBirthDay(View view) {
        String idCard = idCardTv.getText().toString().trim();
        // Like sex, the birthday can be picked by hand only while no ID number is entered.
        if (TextUtils.isEmpty(idCard)) {
            initTimePicker(view);
        }
    }

    /**
     * 获取现居住地
     */
    @OnClick(2131297040)
    void getCity() {
        // Location permissions are requested before the province picker opens; getCensus uses the
        // same request code, 100.
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 2);
                        // "from" is 2 here, and no "flag" is set, which is the only difference
                        // from getCensus's arguments.
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // Shows the library's standard rationale dialog, which lets the user
                        // resume or cancel the request.
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                })
                .start();
    }


    /**
     * 获取户籍
     */
    @OnClick(2131297035)
    void getCensus() {
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        // The "flag" entry set to true is what separates this request from
                        // getCity's.
                        bundle.putBoolean("flag", true);
                        bundle.putInt("from", 2);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 日期选择
     */
    private void initTimePicker(View view) {
        // The picker opens on today's date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the range runs from 1 January 1900.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The end of the range is today's year, month and day, so no future birthday can be
        // chosen.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is written as yyyy-MM-dd, for example 1950-03-07; this setText fires
                // birthdayChange, which reruns check().
                birthdayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择出生日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))//标题背景颜色
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setBackgroundId(0) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The clicked row is passed to show as the picker's anchor view.
        pvTime.show(view);
    }


    @OnTextChanged(R.id.name)
    void nameChange(CharSequence charSequence, int start, int before, int count) {
        // Each text watcher below only reruns check(), except idCardChange, which also derives sex
        // and birthday.
        check();
    }

    @OnTextChanged(R.id.phone)
    void phoneChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.card_type)
    void cardTypeChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.id_card)
    void idCardChange(CharSequence charSequence, int start, int before, int count) {
        // check() runs before sex and birthday are auto-filled, but their setText calls fire their
        // own watchers, so Next is checked again afterwards.
        check();
        String idCard = idCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard)) {
            // A valid 18-digit number fills sex and birthday and locks both rows. A non-empty
            // invalid number unlocks them. An empty field unlocks them too.
            if (RegexUtils.isIDCard18(idCard)) {
                // A valid 18-digit number locks both rows, because their values come from the
                // number.
                rl_birthday.setClickable(false);
                rl_sex.setClickable(false);
                sexTv.setText(KeyMapUtil.getGenderByIdCard(idCard));
                // The birthday is built by joining the year, month and day parts taken from the
                // number with "-".
                birthdayTv.setText(KeyMapUtil.getYearByIdCard(idCard) + "-" + KeyMapUtil.getMonthByIdCard(idCard) + "-" + KeyMapUtil.getDateByIdCard(idCard));
            } else {
                rl_birthday.setClickable(true);
                rl_sex.setClickable(true);
            }
        } else {
            rl_birthday.setClickable(true);
            rl_sex.setClickable(true);
        }
    }

    @OnTextChanged(R.id.sex)
    void sexChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.birthday)
    void birthdayChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.nurse)
    void nurseChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.city)
    void cityChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.census)
    void censusChange(CharSequence charSequence, int start, int before, int count) {
        check();
    }

    /**
     * Card type, ID number, care type and addresses are optional here; the phone is only tested
     * for being non-empty, and its format is checked in goNext.
     */
    private void check() {
        String name = nameTv.getText().toString().trim();
        String sex = sexTv.getText().toString().trim();
        String birthday = birthdayTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        // All four values must be non-empty after trimming; a name made of spaces still counts as
        // empty.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(phone)) {
            next.setEnabled(true);
            // The enabled and disabled states use different normal drawables but share the same
            // pressed drawable.
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
        } else {
            next.setEnabled(false);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
        }
    }

    @OnClick(R.id.next)
    void goNext() {
        String phone = phoneTv.getText().toString().trim();
        // The whole phone number must match the mobile pattern; on failure a toast is shown and
        // nothing is submitted.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            String cardType = cardTypeTv.getText().toString().trim();//证件类型1 身份证 2护照
            int card_type;
            // Only the exact ID-card label maps to 1; any other label, such as passport, maps to
            // 2.
            if (cardType.equals("身份证")) {
                card_type = 1;
            } else {
                card_type = 2;
            }
            String idCard = idCardTv.getText().toString().trim();
            // An empty ID number is allowed; a non-empty one must pass the 18-digit check only
            // when the type is ID card, while other types are not checked.
            if (!TextUtils.isEmpty(idCard)) {
                if (cardType.equals("身份证")) {
                    // setMaxEms sets the field's maximum width in ems.
                    idCardTv.setMaxEms(18);
                    if (!RegexUtils.isIDCard18(idCard)) {
                        ToastUtils.showShort("请输入正确的身份证号");
                        return;
                    }
                } else {
                    idCardTv.setMaxEms(20);
                }
            }
            String name = nameTv.getText().toString().trim();
            String birthday = birthdayTv.getText().toString().trim();
            int sexId;
            // Anything other than the male label maps to 2; check() has already made sure the
            // field is not empty.
            if (sexTv.getText().toString().trim().equals("男")) {
                sexId = 1;
            } else {
                sexId = 2;
            }
            String nurseType = nurseTv.getText().toString().trim();
            // Care type stays 0 when none was chosen; otherwise the label is looked up in the
            // care-type map to get its key.
            int nurse = 0;
            if (!TextUtils.isEmpty(nurseType)) {
                nurse = KeyMapUtil.getKey(KeyMapUtil.getCareType(_mActivity), nurseType);
            }
            BookingModel model = new BookingModel();
            // The advisory id and org id come from the incoming record, not from the form.
            model.setAdvisoryId(bean.getId());
            model.setName(name);
            model.setPhone(phone);
            model.setIdCardType(card_type);
            model.setSex(sexId);
            model.setIdCard(idCard);
            model.setCareType(nurse);
            model.setBirthday(birthday);
            // mProvince, mCity, mArea, mProvince2 and mCity2 are taken from bean on entry and
            // replaced in onEvent when a picker event arrives.
            model.setProvince(mProvince);
            model.setCity(mCity);
            model.setArea(mArea);
            model.setKosekiProvince(mProvince2);
            model.setKosekiCity(mCity2);
            model.setOrgId(bean.getOrgId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", model);
            // The deposit is not part of BookingModel, so it is passed as its own string argument.
            bundle.putString("deposit", bean.getDeposit());
            start(AddBookingBookerInfoFrag.getInstance(bundle));
        }
    }


    /**
     * Callers pass a bundle holding the record under "bean", which onAttach reads.
     */
    public static AddBookingOlderInfoFrag getInstance(Bundle bundle) {
        AddBookingOlderInfoFrag frag = new AddBookingOlderInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }


    /**
     * Swipe-back navigation is allowed on this screen.
     */
    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // A type 3 event carries province, city and area at indexes 0 to 2; a type 7 event carries
        // the registration province and city at 0 and 1; any other type is ignored.
        if (event.getType() == 3) {
            // The payload is cast unchecked to a list of strings and must have at least three
            // entries; otherwise list.get throws.
            List<String> list = (List<String>) event.getData();
            mProvince = list.get(0);
            mCity = list.get(1);
            mArea = list.get(2);
            String str = mProvince + mCity + mArea;
            // The parts are joined with no separator, and the setText fires cityChange, which
            // reruns check().
            cityTv.setText(str);
        } else if (event.getType() == 7) {
            // A type 7 payload needs at least two entries.
            List<String> list = (List<String>) event.getData();
            mProvince2 = list.get(0);
            mCity2 = list.get(1);
            String str = mProvince2 + mCity2;
            censusTv.setText(str);
        }
    }

    @Override
    public void onDestroy() {
        // After the bindings and the bus registration are released, the three saved dialog indexes
        // are removed so the next booking starts with the dialogs' default selections.
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance("syyl").remove("sex");
        SPUtils.getInstance("syyl").remove("card_type");
        SPUtils.getInstance("syyl").remove("nurse_type");
    }
}
