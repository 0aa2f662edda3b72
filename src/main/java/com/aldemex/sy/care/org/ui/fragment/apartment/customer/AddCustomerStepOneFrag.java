/*
 * Collects the first page of a new customer record and hands it to the second step. Text-change
 * listeners on the form call check(), which enables the next button once name, sex, age and phone
 * are filled. A valid 18-digit ID fills sex, birthday and age from the number. Name plus that ID
 * also starts a customer lookup through the ViewModel, whose result fills the phone. Pickers store
 * 1-based ids in fields, and the city comes back from SelectProvinceFrag as an EventBus event.
 * goNext() reads all of this state into an AddApartmentCustomerBean. The EventBus registration
 * made in initChildView is undone in onDestroy.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddApartmentCustomerBean;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.CustomerInfoBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PhoneBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectProvinceFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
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

public class AddCustomerStepOneFrag extends BaseFrag {
    @BindView(R.id.next) Button next;
    @BindView(R.id.name) EditText nameTv;
    @BindView(R.id.sex) TextView sexTv;
    @BindView(R.id.card_type) TextView cardTypeTv;
    @BindView(R.id.age) EditText ageTv;
    @BindView(R.id.id_card) EditText idCardTv;
    @BindView(R.id.birthday) TextView birthdayTv;
    @BindView(R.id.city) TextView cityTv;
    @BindView(R.id.rl_sex) RelativeLayout rl_sex;
    @BindView(R.id.rl_birthday) RelativeLayout rl_birthday;
    @BindView(R.id.phone) EditText phoneTv;
    @BindView(R.id.economics) TextView economicsTv;
    @BindView(R.id.house_area) TextView house_area;
    @BindView(R.id.job) EditText jobTv;
    @BindView(R.id.company) EditText companyTv;
    private Unbinder mUnbinder;
    /**
     * Holds the 1-based position chosen in the sex dialog, but goNext() recomputes it from the
     * displayed sex text before it is sent.
     */
    private int sexId;
    /**
     * Null until a card type is picked, then the 1-based position in the card_type array; goNext()
     * applies the 18-digit ID check only when it is 1.
     */
    private Integer idCardType;

    /**
     * These three stay null until onEvent receives a type 3 event, and goNext() copies them into
     * the bean as they are, null included.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private ApartmentViewModel mViewModel;
    /**
     * This and hourseArea are null unless their dialog was used, in which case they hold the
     * 1-based position of the chosen entry.
     */
    private Integer economicConditions;
    private Integer hourseArea;


    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_apartment_customer_step1, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增客户", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        return view;
    }

    @OnTextChanged(R.id.name)
    void nameChange(CharSequence s, int start, int before, int count) {
        check();
        getPhone();
    }

    @OnTextChanged(R.id.sex)
    void sexChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.birthday)
    void birthdayChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.age)
    void ageChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.phone)
    void phoneChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.city)
    void cityChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.job)
    void jobChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.house_area)
    void changeArea(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.economics)
    void economicsChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.id_card)
    void idCardChange(CharSequence s, int start, int before, int count) {
        String idCard = idCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard)) {
            if (RegexUtils.isIDCard18(idCard)) {
                sexTv.setText(KeyMapUtil.getGenderByIdCard(idCard));
                // The year, month and day parts from KeyMapUtil are joined with hyphens; writing
                // sex, birthday and age fires their own listeners, which call check() again.
                birthdayTv.setText(KeyMapUtil.getYearByIdCard(idCard) + "-" + KeyMapUtil.getMonthByIdCard(idCard) + "-" + KeyMapUtil
                        .getDateByIdCard(idCard));
                // Concatenating with the empty string turns whatever getAge returns into text for
                // the field.
                ageTv.setText("" + KeyMapUtil.getAge(idCard));
                getPhone();
            } else {
                rl_birthday.setClickable(true);
                rl_sex.setClickable(true);
                ageTv.setEnabled(true);
            }
        }
        check();
    }

    @Override public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The observer is bound to this fragment's lifecycle and only writes the phone when a
        // non-null result arrives, so an empty lookup keeps what the user typed; setting the phone
        // fires phoneChange and so check().
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getCustomerInfoLD().observe(this, new Observer<CustomerInfoBean>() {
            @Override public void onChanged(@Nullable CustomerInfoBean customerInfoBean) {
                if (customerInfoBean != null) {
                    phoneTv.setText(customerInfoBean.getPhone());
                }
            }
        });
    }

    private void getPhone() {
        // Sends a request only when the name is non-empty and the ID passes the 18-digit check;
        // the org id comes from the "syyl" preferences under "orgId". The answer arrives later
        // through the LiveData observed in onEnterAnimationEnd, not as a return value.
        String name = nameTv.getText().toString().trim();
        String idCard = idCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard) && RegexUtils.isIDCard18(idCard)) {
            PhoneBean bean = new PhoneBean();
            bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
            bean.setName(name);
            bean.setIdCard(idCard);
            mViewModel.getCustomerInfo(bean);
        }
    }



    /**
     * Opens the date picker anchored at the clicked view; the picked date reaches the birthday
     * field.
     */
    @OnClick(2131297023) void selectBirth(View view) {
        initTimePicker(view);
    }

    @OnClick(R.id.rl_sex) void selectSex() {
        // Builds the options from the sex array with leftId set to index plus one, so a two-entry
        // array yields ids 1 and 2; picking fills both the label and sexId.
        String[] consult = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }

        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择性别");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override public void onClick(int position, CustomerFilterModel model) {
                sexTv.setText(model.leftText);
                sexId = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Same list pattern as selectSex, built from card_type; choosing the first entry sets
     * idCardType to 1, which enables ID validation in goNext().
     */
    @OnClick(2131297030) void selectCard() {
        String[] consult = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i + 1;
            data.add(model);
        }

        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择证件类型");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override public void onClick(int position, CustomerFilterModel model) {
                cardTypeTv.setText(model.leftText);
                idCardType = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Stores the chosen entry's 1-based position from the houseArea array in hourseArea and its
     * text in house_area.
     */
    @OnClick(2131297059) void selectHourseArea() {
        String[] consult = ResourceUtil.getStringArray(R.array.houseArea, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i=0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i +1;
            data.add(model);
        }

        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择居住面积");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override public void onClick(int position, CustomerFilterModel model) {
                house_area.setText(model.leftText);
                hourseArea = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * Stores the chosen 1-based position from the economicConditions array, which goNext() sends
     * as the economic condition.
     */
    @OnClick(2131297044) void selectEconmics() {
        String[] consult = ResourceUtil.getStringArray(R.array.economicConditions, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i=0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            model.leftId = i +1;
            data.add(model);
        }

        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择经济状况");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override public void onClick(int position, CustomerFilterModel model) {
                economicsTv.setText(model.leftText);
                economicConditions = model.leftId;
            }
        });
        dialog.show();
    }

    @OnClick(2131297040) void selectCity() {
        // Asks for fine and coarse location with request code 100. Only when they are granted does
        // it open SelectProvinceFrag with from set to 5, and the choice returns through onEvent. A
        // denial does nothing, and a rationale request shows the library's dialog.
        AndPermission.with(_mActivity).requestCode(100)
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .callback(new PermissionListener() {
                    @Override public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 5);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                }).rationale(new RationaleListener() {
            @Override public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(_mActivity, rationale).show();
            }
        }).start();
    }

    private void check() {
        // Only name, sex, age and phone decide the button; every other field is optional here.
        // Each branch also swaps the background selector so the look matches the enabled state.
        String name = nameTv.getText().toString().trim();
        String sex = sexTv.getText().toString().trim();
        String age = ageTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(age) && !TextUtils.isEmpty(phone)) {
            next.setEnabled(true);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
        } else {
            next.setEnabled(false);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
        }
    }

    private TimePickerView pvTime;

    private void initTimePicker(View view) {
        // The picker allows dates from 1900-01-01 to today, starts on today, and shows only the
        // year, month and day columns. The chosen date is written as yyyy-MM-dd, which fires
        // birthdayChange. A new picker is built on every click.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 0 here is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The end date takes today's year, month and day; its time of day stays at the current
        // time because only those three fields are set.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date, View v) {
                birthdayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[] { true, true, true, false, false, false }).setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                .setDividerColor(Color.DKGRAY).setContentSize(16).setTitleText("请选择出生日期").setTitleSize(16).setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity)).setDate(selectedDate)
                .setRangDate(startDate, endDate).setBackgroundId(0x00000000).setDecorView(mRootView).isDialog(true).build();

        pvTime.show(view);
    }

    @OnClick(R.id.next) void goNext() {
        // The phone must match either the mobile or the landline pattern before anything is built;
        // otherwise a toast is shown and the user stays on this page.
        String phone = phoneTv.getText().toString().trim();
        if (RegexUtils.isMobileExact(phone) || KeyMapUtil.isTel(phone)) {
            AddApartmentCustomerBean bean = new AddApartmentCustomerBean();
            String name = nameTv.getText().toString().trim();
            String birthday = birthdayTv.getText().toString().trim();
            String age = ageTv.getText().toString().trim();
            String sex = sexTv.getText().toString().trim();
            // The sex id is taken from the displayed text: an exact match with the male label
            // gives 1, and any other text gives 2, replacing the value the dialog stored.
            if (sex.equals("男")) {
                sexId = 1;
            } else {
                sexId = 2;
            }

            String idCard = idCardTv.getText().toString().trim();
            if (!TextUtils.isEmpty(idCard)) {
                // Only card type 1 is checked against the 18-digit rule; other types, or no type
                // at all, are stored without checking, so idCardType may be null in the bean. An
                // empty ID sets neither field.
                if (idCardType != null && idCardType == 1 && !RegexUtils.isIDCard18(idCard)) {
                    ToastUtils.showShort("请输入正确的身份证号");
                    return;
                } else {
                    bean.setIdCardType(idCardType);//证件类型
                    bean.setIdCard(idCard);//证件号
                }
            }

            bean.setName(name);//姓名
            // Integer.parseInt needs the age text to be digits. check() only ensures the text is
            // non-empty, and the ID parsing writes it from getAge.
            bean.setAge(Integer.parseInt(age));//年龄
            bean.setSex(sexId);//性别
            bean.setBirthday(birthday);//生日
            bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));//项目编号
            bean.setPhone(phone);//联系电话
            bean.setProvince(mProvince);//省
            bean.setCity(mCity);//市
            bean.setArea(mArea);//地区
            bean.setJob(jobTv.getText().toString().trim());//职业
            bean.setCompanyName(companyTv.getText().toString().trim());//公司名称
            bean.setEconomicConditions(economicConditions);//经济状态
            bean.setHourseArea(hourseArea);

            // The filled bean travels as a Parcelable under "data" to AddCustomerStepTwoFrag.
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", bean);
            start(AddCustomerStepTwoFrag.getInstance(bundle));
        } else {
            ToastUtils.showShort("号码格式不正确");
        }
    }

    /**
     * Runs on the main thread, and only type 3 events are handled. Their data is a list whose
     * first three entries become province, city and area. These are joined without separators for
     * display, so "A", "B", "C" shows as "ABC". Setting cityTv fires cityChange and so check().
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventModel event) {
        if (event.getType() == 3) {
            List<String> list = (List<String>) event.getData();
            mProvince = list.get(0);
            mCity = list.get(1);
            mArea = list.get(2);
            String str = mProvince + mCity + mArea;
            cityTv.setText(str);
        }
    }

    @Override public void onDestroy() {
        // Undoes ButterKnife's binding and the EventBus registration made in initChildView;
        // without unregistering, the bus would keep delivering to this destroyed fragment.
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
