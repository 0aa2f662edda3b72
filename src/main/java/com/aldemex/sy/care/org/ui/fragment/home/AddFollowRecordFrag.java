/*
 * A screen for adding a follow-up record. It has two modes, chosen by the "from" argument.
 * onAttach reads the caller's models from the arguments. initChildView then binds the views,
 * obtains the view model and calls initListener, which fills the header, sets today as the default
 * date, wires voice input and the character counter, and observes the view model's LiveData. With
 * from equal to 1, the top-right text runs saveData, which needs a normal/abnormal choice and
 * sends member data to saveData. Otherwise the save button sends an advisory id to commitData. On
 * success, an EventBus event is posted and the fragment is popped.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.QinJiaDetailBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.viewmodel.AddFollowRecordViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class AddFollowRecordFrag extends BaseFrag {
    /**
     * Shown only in the from == 1 mode, where saveData requires the choice made through
     * selectNormal.
     */
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;//正常异常的布局

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.age)
    TextView mAge;

    @BindView(R.id.sex)
    TextView mSex;

    @BindView(R.id.phone)
    TextView mPhone;

    @BindView(R.id.follow_date)
    TextView followDate;

    @BindView(R.id.follow_desc)
    EditText followDesc;

    @BindView(R.id.normal)
    TextView normalTv;

    @BindView(R.id.follow_voice)
    ImageView mVoice;

    @BindView(R.id.word_count)
    TextView mCount;

    @BindView(R.id.save)
    TextView save;

    private Unbinder mUnbinder;

    /**
     * Shared by both save paths. Each path puts its keys into it and then hands the whole map to
     * the view model.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    private TimePickerView pvTime;

    private AddFollowRecordViewModel mViewModel;

    /**
     * Which of these three is set depends on the caller. model is used when from is 1, and the
     * other two are used otherwise.
     */
    private CustomerAdvisoryDetailModel mAdvisoryModel;

    private QinJiaDetailBean model;

    private ApartmentCustomerDescBean descBean;

    /**
     * -1 means nothing has been chosen yet. Otherwise it holds the index of the chosen entry in
     * the normal string array.
     */
    private int normal = -1;

    /**
     * 1 selects the finish-action mode. Any other value, including 0 when the key is absent,
     * selects the save-button mode.
     */
    private int from;


    /**
     * The bundle is read in onAttach under the keys "bean", "model", "descBean" and "from".
     */
    public static AddFollowRecordFrag getInstance(Bundle bundle) {
        AddFollowRecordFrag fragment = new AddFollowRecordFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before initChildView, so initListener already sees the models and the mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAdvisoryModel = bundle.getParcelable("bean");
            model = bundle.getParcelable("model");
            descBean = bundle.getParcelable("descBean");
            from = bundle.getInt("from");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_follow, container, false);
        // The unbinder is kept so that onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this, view);

        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        setTitle("新增跟进", R.color.color_333333, true);

        // Scoped to this fragment. The observers below use the fragment as lifecycle owner, so
        // they stop when it is destroyed.
        mViewModel = ViewModelProviders.of(this).get(AddFollowRecordViewModel.class);
        initListener();

        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    private void initListener() {
        // This branch calls methods on model without a null check, so a caller passing from 1 must
        // also supply "model".
        if (from == 1) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText("完成");
            mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
            ll_normal.setVisibility(View.VISIBLE);
            mName.setText(model.getName());
            mAge.setText(model.getAge() + "岁");
            // A sex value of 1 maps to the first label, and any other value, such as 0 or 2, maps
            // to the second.
            mSex.setText(model.getSex() == 1 ? "男" : "女");
            mPhone.setText(model.getPhone());
            //完成
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        } else {
            save.setVisibility(View.VISIBLE);
            if (mAdvisoryModel != null) {
                mName.setText(mAdvisoryModel.getName());
                mAge.setText(mAdvisoryModel.getAge() + "岁");
                mSex.setText(mAdvisoryModel.getSex() == 1 ? "男" : "女");
                mPhone.setText(mAdvisoryModel.getPhone());
            }
            // If both models are present, descBean's values win because they are applied second.
            if (descBean != null) {
                mName.setText(descBean.getName());
                mAge.setText(descBean.getAge() + "岁");
                mSex.setText(descBean.getSex() == 1 ? "男" : "女");
                mPhone.setText(descBean.getPhone());
            }
        }
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // The yyyy-MM-dd text is later sent with " 00:00:00" appended, so the saved time is always
        // midnight of the chosen day.
        followDate.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));

        // 录音回调监听
        SpeechInput speechInput = SpeechUtil.newSpeechInput(_mActivity, mVoice);
        speechInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String result) {
                // Recognized speech is appended to what is already there rather than replacing it.
                followDesc.append(result);
            }
        });
        followDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed length, so 12 typed characters show "12/100". Nothing here
                // stops input beyond 100.
                String s = editable.toString();
                int size = s.length();
                mCount.setText(size + "/100");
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
                // Any value other than "success" is ignored. On success, event code 8 is posted
                // before returning to FollowUpRecordFrag.
                if (s.equals("success")) {
                    EventModel<String> eventModel = new EventModel<>(8, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(FollowUpRecordFrag.class, false);
                }
            }
        });

        mViewModel.getQJResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Posts event code 20 and pops only this fragment, unlike the result observer
                // above.
                if (s.equals("success")) {
                    EventModel<String> eventModel = new EventModel<>(20, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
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

    @OnClick(2131297069)
    void selectNormal(){
        // Each array entry becomes an item whose leftId is its index. Choosing the second entry
        // sets normal to 1 and shows that entry's text.
        String[] array = ResourceUtil.getStringArray(R.array.normal, _mActivity);
        List<CustomerFilterModel> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = array[i];
            model.leftId = i;
            list.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity,list,"请选择");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos, CustomerFilterModel model) {
                normalTv.setText(model.getLeftText());
                normal = model.leftId;
            }
        });
        dialog.show();
    }

    private void saveData() {
        // Validation order matters: the normal/abnormal choice is checked before the remark, so
        // only the first missing item is toasted.
        String trackTime = followDate.getText().toString().trim();
        if (normal == -1) {
            ToastUtils.showShort("请选择正常/异常");
            return;
        }
        String remark = followDesc.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showShort("请输入跟进情况");
            return;
        }
        // The member id and leave-manager id come from model. orgId is read from the "syyl"
        // preferences.
        mParam.put("memberId", model.getMemberId());
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("leaveManagerId", model.getId());
        mParam.put("trackTime", trackTime + " 00:00:00");
        mParam.put("normal", normal);
        mParam.put("remark", remark);
        mViewModel.saveData(mParam);
    }

    @OnClick(2131297051)
    void selectDate(View view) {
        initTimePicker(view);
    }

    /**
     * A new picker is built on each tap. It shows year, month and day only, with today
     * preselected. Calendar months are zero-based, so 0 in startDate is the first month and 11 in
     * endDate the last. The chosen date overwrites followDate.
     */
    private void initTimePicker(View view) {
        //用于设置时间选择器默认选中的时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                followDate.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择跟进时间")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00)
                .setDecorView(mRootView)
                .isDialog(true)
                .build();
        pvTime.show(view);
    }

    @OnClick(2131297107)
    void save() {
        String trackTime = followDate.getText().toString().trim();
        String remark = followDesc.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showShort("请输入跟进情况");
            return;
        }
        // mAdvisoryModel takes precedence for advisoryId, the reverse of the header, where
        // descBean wins. If neither is set, no advisoryId key is added.
        if (mAdvisoryModel != null) {
            mParam.put("advisoryId", mAdvisoryModel.getId());
        } else if (descBean != null) {
            mParam.put("advisoryId", descBean.getId());
        }
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("trackTime", trackTime + " 00:00:00");
        mParam.put("remark", remark);
        mViewModel.commitData(mParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
