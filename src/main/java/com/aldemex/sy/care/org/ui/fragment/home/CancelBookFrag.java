/*
 * Shows the details of one booking record received through the fragment arguments under "data",
 * and lets the user cancel the booking. The user picks a cancel date (today by default, limited to
 * the range 1900-01-01 to today), picks a reason from a string array, and may type or dictate a
 * remark. onAttach reads the record, initChildView binds the views and gets CancelBookViewModel,
 * and onEnterAnimationEnd registers LiveData observers and fills the views, in that order. save
 * builds a CancelBookModel from the screen state and hands it to the view model. A successful
 * result shows a toast, posts event code 26 and returns to BookingListFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.CancelBookModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.booking.BookingListFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.viewmodel.CancelBookViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 退订Fragment
 */

public class CancelBookFrag extends BaseFrag {

    @BindView(R.id.bed)
    TextView mBed;
    @BindView(R.id.bedFee)
    TextView mBedFee;
    @BindView(R.id.deposit)
    TextView mDeposit;
    @BindView(R.id.checkInDay)
    TextView mCheckInDay;
    @BindView(R.id.bookDay)
    TextView mBookDay;
    @BindView(R.id.cancelDay)
    TextView mCancelDay;
    @BindView(R.id.cancelDayContainer)
    RelativeLayout mCancelDayContainer;
    @BindView(R.id.cancelReason)
    TextView mCancelReason;
    @BindView(R.id.cancelReasonContainer)
    RelativeLayout mCancelReasonContainer;
    @BindView(R.id.remarkInput)
    EditText mRemarkInput;
    @BindView(R.id.voiceBtn)
    ImageView mVoiceBtn;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.remarkCount)
    TextView mRemarkCount;
    private Unbinder mUnbinder;
    private CancelBookViewModel mViewModel;
    private BookingBean.RecordsBean model;
    /**
     * 0 means no reason has been chosen yet. The reason dialog assigns ids starting at 1, so save
     * can use 0 as its check.
     */
    private int mCancelReasonId = 0;
    /**
     * The bundle should carry a Parcelable BookingBean.RecordsBean under the key "data", which
     * onAttach reads back.
     */
    public static CancelBookFrag getInstance(Bundle bundle) {
        CancelBookFrag instance = new CancelBookFrag();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            // model stays null when the fragment was created without arguments.
            model = args.getParcelable("data");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cancle_book, container, false);
        // Binding must happen before any @BindView field is touched. The returned Unbinder is kept
        // so that onDestroyView can release the views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("取消预定", R.color.color_333333, true);
        setUnderLineColor(R.color.color_e1e1e1);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);

        // ViewModelProviders.of(this) scopes the view model to this fragment, so the loading,
        // result and error LiveData below belong to this screen.
        mViewModel = ViewModelProviders.of(this).get(CancelBookViewModel.class);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The Boolean is unboxed, so the view model must post non-null values. true shows
                // the progress dialog and false hides it.
                if (aBoolean) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });

        mViewModel.getResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The string value itself is ignored. Any emission counts as a successful
                // cancellation.
                ToastUtils.showShort("退订成功");
                // Posts event code 26 with an empty payload on the default EventBus, so that
                // subscribers elsewhere can react before this screen returns to the booking list.
                EventModel<String> eventModel = new EventModel<>(26, "");
                EventBus.getDefault().post(eventModel);
                popTo(BookingListFrag.class, false);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });


        //获取值
        String bed = model.getBed();
        // deposit is a double, so the text built below reads like "500.0元" for a deposit of 500.
        double deposit = model.getDeposit();

        //赋值
        if (!TextUtils.isEmpty(bed)) {
            mBed.setText(bed);
            mBedFee.setText(model.getBedFeeMonth() + "元/月," + model.getBedFeeDay() + "元/日");
        }

        // A deposit of exactly 0 is treated as not set, and the view keeps its layout text.
        if (deposit != 0) {
            mDeposit.setText(deposit + "元");
        }

        mCheckInDay.setText(model.getStayDate());
        mBookDay.setText(model.getStartDate());
        // The cancel date starts as today in yyyy-MM-dd form. save sends whatever text this view
        // holds, and the date picker replaces it.
        mCancelDay.setText(ResourceUtil.getTime(TimeUtils.getNowDate(), "yyyy-MM-dd"));

        //文字变化监听器
        mRemarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30. For example, 12 characters show "12/30".
                mRemarkCount.setText(s.length() + "/30");
            }
        });

        SpeechInput speechInput = SpeechUtil.newSpeechInput(_mActivity, mVoiceBtn);
        speechInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                // Dictated text is appended after any text already typed instead of replacing it.
                mRemarkInput.append(text);
                mRemarkCount.setText(mRemarkInput.getText().length() + "/30");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, using the Unbinder saved in initChildView.
        mUnbinder.unbind();
    }

    @OnClick({R.id.cancelDayContainer, R.id.cancelReasonContainer, R.id.voiceBtn, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelDayContainer:
                initTimePicker(view);
                break;
            case R.id.cancelReasonContainer:
                // Reason ids are the array index plus 1. For example, the third entry gets id 3,
                // which keeps 0 free to mean no choice.
                String[] cancelArr = ResourceUtil.getStringArray(R.array.cancelBookReason, _mActivity);
                List<CustomerFilterModel> data = new ArrayList<>();
                for (int i = 0; i < cancelArr.length; i++) {
                    CustomerFilterModel itemModel = new CustomerFilterModel();
                    itemModel.leftText = cancelArr[i];
                    itemModel.leftId = i + 1;
                    data.add(itemModel);
                }
                showSingleDialog(data, "请选择退订原因");
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /** 保存 */
    private void save() {
        // Leading and trailing spaces are trimmed, so a remark of only spaces is sent as an empty
        // string.
        String remark = mRemarkInput.getText().toString().trim();

        // Without a chosen reason the method returns early and sends no request.
        if (mCancelReasonId == 0) {
            ToastUtils.showShort("请选择退订原因");
            return;
        }

        CancelBookModel param = new CancelBookModel();
        param.setId(model.getId());
        param.setCustomerId(model.getCustomerId());
        // The refund date is read back from the displayed text, so it always uses the yyyy-MM-dd
        // format written there.
        param.setRefundDate(mCancelDay.getText().toString());
        // orgId is read from the SharedPreferences file "syyl".
        param.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        param.setReason(mCancelReasonId);
        param.setRefundRemark(TextUtils.isEmpty(remark)? "" : remark);

        // The request runs in the view model. Its progress, success and failure come back through
        // the three LiveData observed in onEnterAnimationEnd.
        mViewModel.cancelBook(param);
    }

    private void initTimePicker(View view) {

        //控制时间范围：1900-01-01 至今天
        //因为系統Calendar的月份是从0-11的,所以如果是调用Calendar的set方法來设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系統当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Each Calendar.getInstance call reads the current time, so the range ends on today's date
        // and later days cannot be picked.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the chosen day into mCancelDay, where save reads it.
                mCancelDay.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)//滚轮文字大小
                .setTitleText("")//标题文字
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))//标题背景颜色
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0)
                .setDecorView(mRootView)
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show(view);
    }

    /**
     * Builds the reason list and shows it. Choosing an item updates the label and stores its id
     * for save.
     */
    private void showSingleDialog(List<CustomerFilterModel> data, String title) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(_mActivity, data, title);
        singleSelectDialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // Inside this callback, model is the chosen CustomerFilterModel parameter, not the
                // booking record field of the same name.
                mCancelReason.setText(model.leftText);
                // Switches the label from its placeholder style to the normal text color once a
                // reason is chosen.
                mCancelReason.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
                mCancelReasonId = model.leftId;
            }
        });
        singleSelectDialog.show();
    }
}
