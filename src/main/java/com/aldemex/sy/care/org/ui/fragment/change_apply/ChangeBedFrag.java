/*
 * Shows a bed-change request form for one resident and either submits a new request or displays an
 * existing one read-only. onAttach reads the resident ("olderInfo") and an optional existing
 * request ("bean") from the arguments. onLazyInitView fills in the current bed and price and, when
 * a request is present, locks every input and copies the request's fields into the views. For a
 * new request the user opens SelectBuildingFrag, and the choice comes back as an EventBus event of
 * type 9 that stores room and bed ids and prices. commitData checks the parent's permission menu,
 * builds a ChangeBedBean and passes it to the view model, whose "success" result pops the parent
 * and posts event 43.
 */
package com.aldemex.sy.care.org.ui.fragment.change_apply;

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
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.suke.widget.SwitchButton;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BedSelectChildModel;
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.ChangeBedBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.SelectBuildingFrag;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ChangeApplyViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 变更申请-床位
 */
public class ChangeBedFrag extends BaseFrag {

    @BindView(R.id.bed)
    TextView bedTv;
    @BindView(R.id.service_level)
    TextView serviceLevel;
    @BindView(R.id.bed_price)
    TextView bedPrice;
    @BindView(R.id.isBooking)
    SwitchButton mSwitchButton;//开关按钮
    @BindView(R.id.tv_bed)
    TextView mSelectBed;//选择床位
    @BindView(R.id.price_month)
    TextView price_month;//(月)
    @BindView(R.id.bed_price_month)
    TextView bed_price_month;//月费用
    @BindView(R.id.price_day)
    TextView price_day;//(日)
    @BindView(R.id.bed_price_day)
    TextView bed_price_day;//日费用
    @BindView(R.id.booking_day)
    TextView mSelectDate;//选择日期
    @BindView(R.id.demand_desc)
    EditText reasonTv;//变更原因
    @BindView(R.id.word_count)
    TextView mCount;//字数
    @BindView(R.id.demand_voice)
    ImageView mVoice;//voice
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_effective_day)
    RelativeLayout rl_effective_day;
    @BindView(R.id.select_bed)
    RelativeLayout select_bed;
    @BindView(R.id.iv_bed)
    ImageView iv_bed;
    @BindView(R.id.iv_date)
    ImageView iv_date;
    @BindView(R.id.isBlock)
    TextView isBlock;

    /**
     * Expected effective date as yyyy-MM-dd: set to today in onLazyInitView, replaced by the date
     * picker, and sent as expectDate.
     */
    private String mDateResult;
    /**
     * Mirrors the switch and is set only in its listener. commitData uses it to choose between
     * roomId and bedId, and selectBed uses it to add isBlock=1 to the picker bundle.
     */
    private boolean isBook;
    private ChangeApplyViewModel mViewModel;
    /**
     * Resident from the "olderInfo" argument. It must be supplied, because onLazyInitView and
     * commitData dereference it directly.
     */
    private SelectOlderModel.RecordsBean olderBean;
    /**
     * Prices of the last pick, set in onEvent from room prices when the switch is on and from bed
     * prices otherwise. They stay 0 until a bed is picked.
     */
    private double monthPrice;
    private double dayPrice;
    /**
     * Ids from the last pick: commitData sends roomId in the bedId field in room mode, and bedId
     * otherwise.
     */
    private int roomId;
    private int bedId;
    /**
     * Existing request from the "bean" argument. When it is non-null the form is read-only.
     */
    private ChangeApplyListBean.RecordsBean bean;

    private Unbinder mUnbinder;
    /**
     * Set true when the parent's menu holds an entry named "完成". commitData refuses to submit
     * while it is false.
     */
    private boolean commitClick;


    /**
     * The bundle becomes the fragment's arguments. onAttach expects "olderInfo" in it, and "bean"
     * only when showing an existing request.
     */
    public static ChangeBedFrag getInstance(Bundle bundle) {
        ChangeBedFrag fragment = new ChangeBedFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments are read here, before any view exists, so onLazyInitView can use both beans.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            olderBean = bundle.getParcelable("olderInfo");
            bean = bundle.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroy, so a bed picked while
        // SelectBuildingFrag is on top still reaches onEvent.
        EventBus.getDefault().register(this);
        View contentView = inflater.inflate(R.layout.frag_change_apply_bed, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        mNavContainer.setVisibility(View.GONE);
        // The view model is scoped to this fragment, so commit and error LiveData belong to this
        // form alone.
        mViewModel = ViewModelProviders.of(this).get(ChangeApplyViewModel.class);
        return contentView;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Today is the default effective date, used if the picker is never opened.
        mDateResult = ResourceUtil.getTime(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        mSelectDate.setText(mDateResult);

        bedTv.setText(olderBean.getBedName());
        // Shows "<month>元/月,<day>元/日", with each value formatted by KeyMapUtil.formatDouble.
        bedPrice.setText(KeyMapUtil.formatDouble(olderBean.getBedPriceMonth()) + "元/月," + KeyMapUtil.formatDouble(olderBean.getBedPriceDay()) + "元/日");
        // Read-only mode: hides commit, blocks clicks and focus on every input, and replaces the
        // switch with the isBlock text.
        if (bean != null) {
            commit.setVisibility(View.GONE);
            rl_effective_day.setClickable(false);
            select_bed.setClickable(false);
            mSwitchButton.setClickable(false);
            reasonTv.setEnabled(false);
            reasonTv.setFocusable(false);
            reasonTv.setFocusableInTouchMode(false);
            mSwitchButton.setFocusable(false);
            mSwitchButton.setEnabled(false);

            mSwitchButton.setVisibility(View.GONE);
            isBlock.setVisibility(View.VISIBLE);
            iv_bed.setVisibility(View.GONE);
            iv_date.setVisibility(View.GONE);
            mVoice.setVisibility(View.GONE);
            mCount.setVisibility(View.GONE);
            String type = bean.getType();
            // Only requests whose type contains "床位" carry bed fields. Other types just blank the
            // hints and the date.
            if (type.contains("床位")) {
                // The stored block-room flag decides whether the price labels read 包房费 or 床位费.
                if (bean.isBlockRoom()) {
                    isBlock.setText("是");
                    price_month.setText("包房费(元/月)");
                    price_day.setText("包房费(元/日)");
                } else {
                    isBlock.setText("否");
                    price_month.setText("床位费(元/月)");
                    price_day.setText("床位费(元/日)");
                }
                if (!TextUtils.isEmpty(bean.getBedName())) {//床位
                    mSelectBed.setText(bean.getBedName());
                } else {
                    // An empty hint makes a missing value show blank instead of the placeholder.
                    mSelectBed.setHint("");
                }

                // An amount of 0 or less counts as missing, so the hint is blanked instead of
                // showing "0元".
                if (bean.getBedAmountMonth() > 0) {
                    bed_price_month.setText(KeyMapUtil.formatDouble(bean.getBedAmountMonth()) + "元");
                } else {
                    bed_price_month.setHint("");
                }
                if (bean.getBedAmountDay() > 0) {
                    bed_price_day.setText(KeyMapUtil.formatDouble(bean.getBedAmountDay()) + "元");
                } else {
                    bed_price_day.setHint("");
                }
                if (!TextUtils.isEmpty(bean.getExpectDate())) {
                    mSelectDate.setText(bean.getExpectDate());
                } else {
                    mSelectDate.setText("");
                }
                if (!TextUtils.isEmpty(bean.getReason())) {
                    reasonTv.setText(bean.getReason());
                } else {
                    reasonTv.setHint("");
                }
            } else {
                mSwitchButton.setVisibility(View.GONE);
                mSelectBed.setHint("");
                bed_price_day.setHint("");
                bed_price_month.setHint("");
                reasonTv.setHint("");
                mSelectDate.setText("");
            }
        } else {
            // New request: commit is shown and the inputs keep their default clickability.
            commit.setVisibility(View.VISIBLE);
        }


        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Recognized speech is appended, so it adds to any reason already typed.
        SpeechInput input = SpeechUtil.newSpeechInput(_mActivity, mVoice);
        input.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String str) {
                reasonTv.append(str);
            }
        });
        reasonTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = editable.length();
                // Shows the current length against 100, e.g. 12 characters give "12/100".
                mCount.setText(count + "/100");

            }
        });
        // Toggling clears the chosen bed and prices, because room and bed picks carry different
        // ids and prices, so the user has to pick again.
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isBook = isChecked;
                mSelectBed.setText("");
                bed_price_month.setText("");
                bed_price_day.setText("");
                if (isChecked) {
                    price_month.setText("包房费(元/月)");
                    price_day.setText("包房费(元/日)");

                } else {
                    price_month.setText("床位费(元/月)");
                    price_day.setText("床位费(元/日)");
                }

            }
        });

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        // On "success" this shows a toast, pops the parent and posts an EventModel of type 43 with
        // empty data. Any other string is ignored here, and errors arrive through the error
        // LiveData.
        mViewModel.commitBed().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("变更成功");
                    ((ChangeApplyDescFrag) getParentFragment()).pop();
                    EventModel<String> commitModel = new EventModel<>(43, "");
                    EventBus.getDefault().post(commitModel);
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
     * Opens SelectBuildingFrag through the parent with from=3, and with isBlock=1 in room mode.
     * The pick returns through onEvent type 9.
     */
    @OnClick(R.id.select_bed)
    void selectBed() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 3);
        if (isBook) {
            bundle.putInt("isBlock", 1);
        }
        ((ChangeApplyDescFrag) getParentFragment()).start(SelectBuildingFrag.getInstance(bundle));

    }


    /**
     * Year, month and day picker with a range from 1900-01-01 to 2100-12-31, opening on today.
     * Calendar months are zero-based, so 0 is January and 11 is December.
     */
    @OnClick(R.id.rl_effective_day)
    void selectDate(View v) {
        //时间选择器
        Calendar selectDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateResult = ResourceUtil.getTime(date, "yyyy-MM-dd");
                // Keeps the formatted date for commitData as well as showing it.
                mDateResult = dateResult;
                mSelectDate.setText(dateResult);


            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择预计生效日期")
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小

                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))//标题背景颜色
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定

                .setBackgroundId(0)
                .isDialog(true)
                .build();

        pvTime.show(v);
    }

    @OnClick(R.id.commit)
    void commitData() {
        // A null or empty permission list rejects the submit with the same toast as a missing "完成"
        // entry.
        List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus = ((ChangeApplyDescFrag) getParentFragment()).childMenus;
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus
            ) {
                if (childBean.getName().equals("完成")) {
                    commitClick = true;
                }
            }
            if (!commitClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
                return;
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
            return;
        }
        ChangeBedBean bean = new ChangeBedBean();
        //床位
        String bedName = mSelectBed.getText().toString().trim();
        // The bed name comes from the label, which stays empty until onEvent fills it.
        if (TextUtils.isEmpty(bedName)) {
            ToastUtils.showShort("请选择床位");
            return;
        }
        //变更原因
        String reason = reasonTv.getText().toString().trim();
        bean.setBedName(bedName);
        // Room mode sends roomId in the bedId field with blockRoom set to true.
        if (isBook) {//包房
            bean.setBedId(roomId);
            bean.setBlockRoom(true);

        } else {
            bean.setBedId(bedId);
            bean.setBlockRoom(false);
        }
        bean.setBedAmountDay(dayPrice);
        bean.setBedAmountMonth(monthPrice);
        bean.setExpectDate(mDateResult);
        // orgId comes from the "syyl" preferences, and the request type is fixed at 1.
        bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        bean.setType(1);
        bean.setMemberId(olderBean.getMemberId());
        bean.setReason(reason);


        // The result arrives through the commitBed observer registered in onLazyInitView.
        mViewModel.commitBedData(bean);
    }


    /**
     * Runs on the main thread because it updates views. For type 9, the data is a
     * BedSelectChildModel. The current switch state decides which price pair is kept: with the
     * switch on, roomMonthPrice and roomDayPrice are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        if (event.getType() == 9) {
            BedSelectChildModel childModel = (BedSelectChildModel) event.getData();
            mSelectBed.setText(childModel.bedName);
            roomId = childModel.roomId;
            bedId = childModel.bedId;
            if (mSwitchButton.isChecked()) {
                monthPrice = childModel.roomMonthPrice;
                dayPrice = childModel.roomDayPrice;
            } else {
                monthPrice = childModel.monthPrice;
                dayPrice = childModel.dayPrice;
            }
            bed_price_month.setText(KeyMapUtil.formatDouble(monthPrice) + "元");
            bed_price_day.setText(KeyMapUtil.formatDouble(dayPrice) + "元");


        } else if (event.getType() == 40) {

        }
    }


    /**
     * Releases the view bindings and undoes the EventBus registration made in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

}
