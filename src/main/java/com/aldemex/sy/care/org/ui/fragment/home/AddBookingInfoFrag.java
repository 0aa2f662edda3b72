/*
 * Third step of creating a booking: it collects a bed, prices, deposit, dates and a remark into
 * the BookingModel passed in the arguments. Arguments are read in onAttach, views and the view
 * model are set up in initChildView, and listeners and observers are attached in
 * onEnterAnimationEnd. A bed chosen on SelectBuildingFrag comes back as an EventBus event of type
 * 9, and dates come from a picker. Every text change reruns check, and commitData validates the
 * form, fills the model and submits it, then pops back to CustomerManageFrag on success.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BedSelectChildModel;
import com.aldemex.sy.care.org.model.BookingModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.viewmodel.AddBookingViewModel;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增预约Step3
 */
public class AddBookingInfoFrag extends BaseFrag {
    @BindView(R.id.isBooking)
    SwitchButton isBooking;//是否应包房
    @BindView(R.id.booking_day)
    TextView    bookDayTv;    //预定日期
    @BindView(R.id.booking_room)
    TextView    bookRoomTv;   //预定房间
    @BindView(R.id.check_in_day)
    TextView    checkInDayTv; //入住日期
    @BindView(R.id.bed_price_day)
    TextView    priceDayTv;   //日价格
    @BindView(R.id.bed_price_month)
    TextView    priceMonthTv; //月价格
    @BindView(R.id.deposit)
    EditText    depositTv;   //订金
    @BindView(R.id.demand_desc)
    EditText    remarkTV;    //备注
    @BindView(R.id.word_count)
    TextView    mCount;
    @BindView(R.id.demand_voice)
    ImageView   mVoice;       //语音
    @BindView(R.id.next)
    Button      next;

    /**
     * Mirrors the switch state. It decides whether bookRoom passes isBlock and whether commitData
     * records the room or a single bed.
     */
    private boolean isBook;

    private Unbinder            mUnbinder;
    private TimePickerView      pvTime;
    private BookingModel        model;
    private String              deposit;
    /**
     * bedId and roomId stay null until a type 9 event delivers a selection. commitData uses roomId
     * in block-room mode and bedId otherwise.
     */
    private Integer             bedId  = null;
    private Integer             roomId = null;
    private AddBookingViewModel mViewModel;

    public static AddBookingInfoFrag getInstance(Bundle bundle) {
        AddBookingInfoFrag fragment = new AddBookingInfoFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the booking stored under "model" and the default deposit under "deposit"; without
     * arguments both stay null. commitData calls setters on model, so getInstance must be given a
     * bundle that carries it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            deposit = bundle.getString("deposit");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_booking_step3, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("新增预订", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(AddBookingViewModel.class);
        return view;
    }

    /**
     * Defaults are filled only after the enter animation: the booking day becomes today and the
     * deposit comes from the arguments. Those setText calls fire the bound text handlers, so check
     * runs, and next is enabled at once when the deposit argument is non-blank.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        Date date = Calendar.getInstance().getTime();
        bookDayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
        depositTv.setText(deposit);
        isBooking.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Toggling clears the displayed room and both prices, so a room must be picked
                // again in the new mode. Each cleared field also triggers check.
                isBook = isChecked;
                bookRoomTv.setText("");
                priceMonthTv.setText("");
                priceDayTv.setText("");
            }
        });
        SpeechInput speechInput = SpeechUtil.newSpeechInput(_mActivity, mVoice);//语音工具类
        speechInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String result) {
                // Recognized speech is appended after any typed text rather than replacing it.
                remarkTV.append(result);
            }
        });
        remarkTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100; for example, 37 characters gives "37/100".
                // This watcher only reports the length and does not shorten the text.
                int mLength = s.length();
                mCount.setText(mLength + "/100");
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" ends the flow. The type 10 event with empty data
                // is posted before popping back to CustomerManageFrag.
                if (s.equals("success")) {
                    EventModel<String> eventModel = new EventModel<>(10, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(CustomerManageFrag.class, false);
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Each watched field reruns check on every text change, whether the text was typed, spoken, or
     * set from a picker or an event.
     */
    @OnTextChanged(R.id.booking_room)
    void bookRoomChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.bed_price_month)
    void priceMonthChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.bed_price_day)
    void priceDayChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.deposit)
    void depositChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.booking_day)
    void bookDayChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.check_in_day)
    void checkInDayChange(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.demand_desc)
    void remarkChange(CharSequence s, int start, int before, int count) {
        check();
    }

    /**
     * Enables next only when both the deposit and the booking day are non-blank after trimming; a
     * deposit of "  " trims to empty and disables it. The background selector is swapped to match,
     * and the pressed drawable is kept in both states. The other watched fields do not affect the
     * result.
     */
    private void check() {
        String deposit = depositTv.getText().toString().trim();
        String booking_day = bookDayTv.getText().toString().trim();
        if (TextUtils.isEmpty(deposit) || TextUtils.isEmpty(booking_day)) {
            next.setEnabled(false);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
        } else {
            next.setEnabled(true);
            next.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
        }
    }

    /**
     * Opens building selection with from=1, adding isBlock=1 in block-room mode. The pick comes
     * back through onEvent.
     */
    @OnClick(2131297026)
    void bookRoom() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        if (isBook) bundle.putInt("isBlock", 1);
        start(SelectBuildingFrag.getInstance(bundle));
    }

    /**
     * Both date rows share initTimePicker; type 1 sends the picked date to the booking day field.
     */
    @OnClick(2131297025)
    void bookDate(View v) {
        initTimePicker("选择预订日期", v, 1);
    }

    /**
     * Type 2 sends the picked date to the check-in field.
     */
    @OnClick(2131297039)
    void checkInDate(View v) {
        initTimePicker("选择入住日期", v, 2);
    }

    /**
     * Checks the booking date first and then the deposit, showing a toast for the first one that
     * is missing. Otherwise it copies the form into model and submits it; blank optional values
     * (prices, check-in date, remark) leave the model's existing values untouched.
     */
    @OnClick(R.id.next)
    void commitData() {
        String bookRoom = bookRoomTv.getText().toString().trim();
        String priceMonth = priceMonthTv.getText().toString().trim();
        String priceDay = priceDayTv.getText().toString().trim();
        String deposit = depositTv.getText().toString().trim();
        String bookDate = bookDayTv.getText().toString().trim();
        String checkDate = checkInDayTv.getText().toString().trim();
        String remark = remarkTV.getText().toString().trim();
        if (TextUtils.isEmpty(bookDate)) {
            ToastUtils.showShort("请选择预订日期");
        } else if (TextUtils.isEmpty(deposit)) {
            ToastUtils.showShort("请输入预订订金");
        } else {
            // In block-room mode the whole room is booked: roomId goes into the bed id and the
            // name gets the "(包房)" suffix, so "A101" becomes "A101(包房)". Otherwise the chosen
            // bed's id and name are used. With no room text, the bed id is set to null.
            if (!TextUtils.isEmpty(bookRoom) && bedId != 0) {
                if (isBook) {//是应包房
                    model.setBlockRoom(1);
                    model.setBedId(roomId);
                    model.setBed(bookRoom + "(包房)");
                } else {//点击单个床
                    if (bedId != null) {
                        model.setBedId(bedId);
                        model.setBed(bookRoom);
                    }
                }
            } else {
                model.setBedId(null);
            }
            if (!TextUtils.isEmpty(priceMonth)) {
                model.setBedFeeMonth(Double.parseDouble(priceMonth));
            }
            if (!TextUtils.isEmpty(priceDay)) {
                model.setBedFeeDay(Double.parseDouble(priceDay));
            }
            // A deposit that is non-blank but not a number, such as "12a", throws here. The toast
            // is shown and nothing is submitted, but the bed and price values already written to
            // model above remain.
            try {
                model.setDeposit(Double.parseDouble(deposit));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入预订订金");
                return;
            }
            model.setStartDate(bookDate);
            if (!TextUtils.isEmpty(checkDate)) {
                model.setStayDate(checkDate);
            }
            if (!TextUtils.isEmpty(remark)) {
                model.setRemark(remark);
            }
            mViewModel.commitData(model, 1);
        }
    }

    /**
     * Builds a new date-only picker on every call and replaces pvTime. The range runs from today
     * to 1 December 2100 (Calendar months count from 0, so 11 is December), and the picker opens
     * on the current date. The chosen date is written as yyyy-MM-dd to the booking day for type 1
     * and to the check-in day for any other type.
     */
    private void initTimePicker(final String title, final View v, final int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endDate.set(2100, 11, 1);

        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    bookDayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
                } else {
                    checkInDayTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16).setTitleText(title).setTitleSize(16).setSubCalSize(14).setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))//标题背景颜色
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))//取消按钮文字颜色
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))//确定按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();

        pvTime.show(v);
    }

    /**
     * Handles only type 9 events, whose data is cast to BedSelectChildModel; other types are
     * ignored. It runs on the main thread, so views are updated directly, and the new price text
     * triggers check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(EventModel event) {
        if (event.getType() == 9) {
            BedSelectChildModel bedSelectChildModel = (BedSelectChildModel) event.getData();
            bookRoomTv.setText(bedSelectChildModel.bedName);
            roomId = bedSelectChildModel.roomId;
            bedId = bedSelectChildModel.bedId;
            priceMonthTv.setText(bedSelectChildModel.monthPrice + "");
            priceDayTv.setText(bedSelectChildModel.dayPrice + "");
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    /**
     * Unbinds the views and stops EventBus delivery, both of which were set up in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
