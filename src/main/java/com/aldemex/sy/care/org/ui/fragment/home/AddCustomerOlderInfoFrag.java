/*
 * Fragment form for an older customer's details: name, ID number and its type, sex, phone,
 * birthday, health, job and region. Field text changes funnel into `check`, which enables the next
 * button once the required fields are filled. A valid 18-digit ID number fills in sex and birthday
 * and locks those rows. Sex and card type are chosen in single-select dialogs whose last index is
 * saved in the "syyl" preferences and removed on destroy. The region arrives later as an EventBus
 * event after `SelectProvinceFrag` is opened. `onNext` validates, builds an
 * `AddOrEditCustomerModel`, and starts the guardian info fragment with it.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.Manifest;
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
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddOrEditCustomerModel;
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

public class AddCustomerOlderInfoFrag extends BaseFrag
{
    @BindView(R.id.name)
    EditText nameTv;
    @BindView(R.id.id_card)
    EditText idCardTv;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.phone)
    EditText phoneTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.health)
    EditText healthTv;
    @BindView(R.id.job)
    EditText jobTv;
    @BindView(R.id.card_type)
    TextView cardTypeTv;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    /**
     * Rebuilt on every birthday tap, so each picker opens on today's date rather than the last
     * choice.
     */
    private TimePickerView pvTime;
    private Unbinder mUnbinder;
    /**
     * `leftId` of the chosen card type, which is its array index plus one; it stays 0 until a type
     * is picked, and `onNext` enforces the 18-digit ID format only when it is 1.
     */
    private int idCardType;

    /**
     * 省，市，区
     */
    private String mProvince, mCity, mArea;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Registered here and unregistered in `onDestroy`, so region events reach the form for as
        // long as the view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_customer, container, false);
        // The unbinder is kept so `onDestroy` can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增客户", R.color
                .color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @OnClick(2131297040)
    void selectCity() {
        // The selection screen opens only after the location permissions are granted; denial does
        // nothing, and the chosen region comes back through `onEvent`, not through this call.
        AndPermission.with(_mActivity)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener()
                {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 1);
                        start(SelectProvinceFrag.getInstance(bundle));
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                })
                .rationale(new RationaleListener()
                {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(_mActivity, rationale).show();
                    }
                }).
                start();
    }

    @OnClick(2131297030)
    void selectCard() {
        String[] consult = ResourceUtil.getStringArray(R.array.card_type, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            // The saved index marks which entry shows as selected; the default of -1 matches no
            // index, so nothing is preselected on the first open.
            int position = SPUtils.getInstance("syyl").getInt("card_type", -1);
            model.isSelect = (position == i);
            model.leftText = consult[i];
            // One-based id: the first entry (i = 0) gets `leftId` 1, which is the value `onNext`
            // treats as the 18-digit ID type.
            model.leftId = (i + 1);
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择证件类型");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener()
        {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                int cardPosition = SPUtils.getInstance("syyl").getInt("card_type");
                // Switching to a different card type than the saved one clears the entered number;
                // re-picking the same type keeps it.
                if (cardPosition != position) {
                    idCardTv.setText("");
                }
                cardTypeTv.setText(model.leftText);
                idCardType = model.leftId;
                // Saving the position makes the dialog preselect it next time and lets the
                // comparison above detect a type change.
                SPUtils.getInstance("syyl").put("card_type", position);
            }
        });
        dialog.show();
    }

    @OnClick(2131297089)
    void selectSex() {
        String[] consult = ResourceUtil.getStringArray(R.array.sex, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            int position = SPUtils.getInstance("syyl").getInt("sex", -1);
            model.isSelect = (position == i);
            model.leftText = consult[i];
            model.leftId = (i + 1);
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择性别");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener()
        {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                sexTv.setText(model.leftText);
                // Stored so the dialog reopens with this sex preselected; nothing else reads it
                // back.
                SPUtils.getInstance("syyl").put("sex", position);
            }
        });
        dialog.show();
    }

    @OnClick(2131297023)
    void selectBirth(View view) {
        initTimePicker(view);
    }

    @OnTextChanged(R.id.name)
    void nameChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    /**
     * A valid 18-digit number overwrites sex and birthday and makes both rows unclickable; any
     * other non-empty text unlocks them. Empty text leaves the rows as they were, and `check` runs
     * in every case.
     */
    @OnTextChanged(R.id.id_card)
    void idCardChange(CharSequence charSequence, int i, int i1, int i2) {
        String idCard = idCardTv.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard)) {
            if (RegexUtils.isIDCard18(idCard)) {
                rl_birthday.setClickable(false);
                rl_sex.setClickable(false);
                // Setting these texts fires `sexChange` and `birthdayChange`, which call `check`
                // again.
                sexTv.setText(KeyMapUtil.getGenderByIdCard(idCard));
                birthdayTv.setText(KeyMapUtil.getYearByIdCard(idCard) + "-" +
                        KeyMapUtil.getMonthByIdCard(idCard) + "-" + KeyMapUtil
                        .getDateByIdCard(idCard));
            } else {
                rl_birthday.setClickable(true);
                rl_sex.setClickable(true);
            }
        }
        check();
    }

    /**
     * Only name, sex, birthday and phone decide the button state; each is trimmed, so
     * whitespace-only input counts as empty. City, health and job still call this method but never
     * change the result.
     */
    private void check() {
        String name = nameTv.getText().toString().trim();
        String sex = sexTv.getText().toString().trim();
        String birthday = birthdayTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(birthday)
                && !TextUtils.isEmpty(phone)) {
            next.setEnabled(true);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable,
                    R.drawable.btn_pressed));
        } else {
            next.setEnabled(false);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable,
                    R.drawable.btn_pressed));
        }
    }

    @OnTextChanged(R.id.sex)
    void sexChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    @OnTextChanged(R.id.birthday)
    void birthdayChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    @OnTextChanged(R.id.phone)
    void phoneChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    @OnTextChanged(R.id.city)
    void cityChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    @OnTextChanged(R.id.health)
    void healthChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    @OnTextChanged(R.id.job)
    void jobChange(CharSequence charSequence, int i, int i1, int i2) {
        check();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker(View view) {
        // The allowed range runs from 1 January 1900 (month 0 is January in `Calendar`) to today,
        // and the wheel starts on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get
                (Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));

        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView
                .OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is written as yyyy-MM-dd, which fires `birthdayChange` and
                // therefore `check`.
                birthdayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择出生日期")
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

    @OnClick(R.id.next)
    void onNext() {
        String phone = phoneTv.getText().toString().trim();
        // The phone is validated before anything else, so a bad number blocks submission even when
        // the other fields are filled.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            String name = nameTv.getText().toString().trim();
            String birthday = birthdayTv.getText().toString().trim();
            String sex = sexTv.getText().toString().trim();
            int sexId;
            // Any sex text other than this exact string maps to 2.
            if (sex.equals("男")) {
                sexId = 1;
            } else {
                sexId = 2;
            }
            String physicalCondition = healthTv.getText().toString().trim();
            String job = jobTv.getText().toString().trim();
            String idCard = idCardTv.getText().toString().trim();
            AddOrEditCustomerModel bean = new AddOrEditCustomerModel();
            bean.setName(name);
            bean.setSex(sexId);
            bean.setPhone(phone);
            bean.setBirthday(birthday);
            bean.setProvince(mProvince);
            bean.setCity(mCity);
            bean.setArea(mArea);
            bean.setPhysicalCondition(physicalCondition);
            bean.setJob(job);
            // The ID type and number go on the model only when a number was entered. With type 1
            // the number must pass the 18-digit check or the form stays put with a toast; other
            // types are accepted as typed.
            if (!TextUtils.isEmpty(idCard)) {
                if (idCardType == 1 && !RegexUtils.isIDCard18(idCard)) {
                    ToastUtils.showShort("请输入正确的身份证号");
                    return;
                }
                bean.setIdCardType(idCardType);
                bean.setIdCard(idCard);
            }
            Bundle bundle = new Bundle();
            // The model is handed on as a `Parcelable` under "data" for the guardian info step.
            bundle.putParcelable("data", bean);
            start(AddCustomerGuardianInfoFrag.getInstance(bundle));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Type 3 carries a list of province, city and area in that order. The three are joined
        // with no separator, so ["A", "B", "C"] shows as "ABC", and setting the text triggers
        // `cityChange`.
        if (event.getType() == 3) {
            List<String> list = (List<String>) event.getData();
            mProvince = list.get(0);
            mCity = list.get(1);
            mArea = list.get(2);
            String address = mProvince + mCity + mArea;
            cityTv.setText(address);
        }
    }

    /**
     * Saved sex and card-type indexes are removed so the next new form opens with nothing
     * preselected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        //删除性别SP
        SPUtils.getInstance("syyl").remove("sex");
        //删除证件类型SP
        SPUtils.getInstance("syyl").remove("card_type");
    }
}
