/*
 * Shows one existing service record, passed in as "model", for editing its quantity, time and
 * remark. The amount starts from the record and is recomputed as price × quantity whenever the
 * count text changes. The "完成" button validates the fields, builds an EditServiceModel and hands
 * it to the ViewModel. A "success" result posts event 11 and returns to ServiceListFrag. Loading
 * state toggles a progress dialog, and error strings are shown as toasts.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EditServiceModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ZenZhiServiceViewModel;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditServiceFrag extends BaseFrag {

    private Unbinder mUnbinder;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.service_name)
    TextView mServiceName;

    @BindView(R.id.date)
    TextView dateTv;

    @BindView(R.id.charge)
    TextView mCharge;

    @BindView(R.id.count)
    EditText mCount;

    @BindView(R.id.remark)
    EditText mRemark;

    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.remark_count)
    TextView remarkCount;

    private TimePickerView pvTime;

    /**
     * onEnterAnimationEnd reads this directly, so the "model" argument must be supplied.
     */
    private ServiceListModel.RecordsBean model;

    private ZenZhiServiceViewModel mViewModel;
    /**
     * The amount that gets submitted: the stored value at first, then price × quantity after any
     * count change.
     */
    private double amount;

    public static EditServiceFrag getInstance(Bundle bundle) {
        EditServiceFrag fragment = new EditServiceFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
        }

    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_edit_service_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("修改增值服务", R.color.color_333333, true);
        mViewModel = ViewModelProviders.of(this).get(ZenZhiServiceViewModel.class);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightText.setText("完成");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
        mUnderLine.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Setting mCount a few lines down fires countChange, which replaces this value with price
        // × quantity before total is drawn.
        amount = model.getAmount();
        mName.setText(model.getMemberName());
        mServiceName.setText(model.getCostItemName());
        if (!TextUtils.isEmpty(model.getUnitName())) {
            mCharge.setText(model.getPrice() + "元/" + model.getUnitName());
        } else {
            mCharge.setText(model.getPrice() + "元");
        }

        mCount.setText(model.getQuantity() + "");
        dateTv.setText(model.getRegisterTime());
        // This also fires changCount; the branch below then sets the counter again, e.g. a
        // 12-character remark gives "12/50".
        mRemark.setText(model.getRemark());
        if (!TextUtils.isEmpty(model.getRemark())) {
            remarkCount.setText(model.getRemark().length() + "/50");
        } else {
            remarkCount.setText("0/50");
        }
        total.setText("¥" + amount);

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // The Boolean is unboxed here, so it must never arrive as null.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });

        mViewModel.getEditServiceLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("修改成功");
                    EventModel<String> eventModel = new EventModel<>(11, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(ServiceListFrag.class, false);
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // Only the count and the time are required; an empty remark is sent as an empty string.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = mCount.getText().toString();
                if (TextUtils.isEmpty(count)) {
                    ToastUtils.showShort("数量不能为空");
                    return;
                }

                String date = dateTv.getText().toString().trim();
                if (TextUtils.isEmpty(date)) {
                    ToastUtils.showShort("请选择登记时间");
                    return;
                }

                String remark = mRemark.getText().toString().trim();

                EditServiceModel bean = new EditServiceModel();
                bean.setId(model.getId());
                // The count field's text is parsed straight to an int.
                bean.setQuantity(Integer.parseInt(count));
                bean.setAmount(amount);
                bean.setRegisterTime(date);
                bean.setRemark(remark);

                mViewModel.editData(bean);

            }
        });

    }


    @OnClick(R.id.datePicker)
    void selectDate(View view) {
        initTimePicker(view);

    }

    @OnTextChanged(R.id.remark)
    void changCount() {
        String count = mRemark.getText().toString().trim();
        remarkCount.setText(count.length() + "/50");
    }


    /**
     * Allows 1900-01-01 to 2100-12-01, since Calendar months count from 0, and opens on the
     * current time; the choice is formatted into dateTv.
     */
    private void initTimePicker(View view) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);

        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                dateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd HH:mm:ss"));
            }

        })
                .setType(new boolean[]{true, true, true, true, true, true}) //显示年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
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


    @OnTextChanged(R.id.count)
    void countChange(CharSequence charSequence, int start, int before, int count) {
        String countText = mCount.getText().toString().trim();
        if (!TextUtils.isEmpty(countText)) {
            amount = model.getPrice() * Integer.parseInt(countText);
        } else {
            amount = 0;
        }
        total.setText("¥" + amount);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
