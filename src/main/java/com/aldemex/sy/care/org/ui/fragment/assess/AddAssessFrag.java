/*
 * Screen for starting a new assessment. It shows the person's name, sex, age, ID and birthday from
 * whichever parcelable argument was passed in. It lets the user pick an assessment type, a
 * standard (loaded through AssessViewModel), a date and an assessor. On submit it checks the
 * choices and hands a filled model to the next fragment. Arguments are read in onAttach, views are
 * bound in initChildView, and defaults and LiveData observers are set up in onEnterAnimationEnd.
 * beginAssess then builds either CommitAssessModel or CommitApartmentAssessBean, depending on the
 * chosen standard's evaluationType.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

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
import android.widget.ImageView;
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
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.model.ApartmentOlderInfo;
import com.aldemex.sy.care.org.model.AssessDetailModel;
import com.aldemex.sy.care.org.model.AssessStandardModel;
import com.aldemex.sy.care.org.model.CommitApartmentAssessBean;
import com.aldemex.sy.care.org.model.CommitAssessModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.SelectAssessorModel;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.assess.SelectAssessFormFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AddAssessFrag extends BaseFrag {
    /**
     * Request code passed to startForResult in selectPerson and matched again in onFragmentResult
     * to pick up the chosen assessor.
     */
    private static final int REQUEST_CODE_SELECT_PERSON = 100;
    /**
     * Text of the chosen assessment type; beginAssess treats null or empty as "not chosen yet".
     */
    private String mAssessTypeResult;
    /**
     * Set to today's date on entry and replaced by the date picker; beginAssess reads
     * mDateResult's text rather than this field.
     */
    private String mAssessDateResult;
    /**
     * Reloaded from the assessType2 string array each time the type dialog opens.
     */
    private String[] consult;

    @BindView(R.id.iv_assessor)
    ImageView iv_assessor;
    @BindView(R.id.nameResult)
    TextView mNameResult;
    @BindView(R.id.sexResult)
    TextView mSexResult;
    @BindView(R.id.ageResult)
    TextView mAgeResult;
    @BindView(R.id.assessType)
    TextView mAssessType;
    @BindView(R.id.typeResult)
    TextView mTypeResult;
    @BindView(R.id.assessSt)
    TextView mAssessSt;
    @BindView(R.id.standardRt)
    TextView mStandardRt;
    @BindView(R.id.assessDate)
    TextView mAssessDate;
    @BindView(R.id.dateResult)
    TextView mDateResult;
    @BindView(R.id.assessPerson)
    TextView mAssessPerson;
    @BindView(R.id.personResult)
    TextView mPersonRt;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.decorationView)
    View mDecorationView;

    @BindView(R.id.assessBtn)
    TextView mAssessBtn;
    @BindView(R.id.idResult)
    TextView mIdResult;
    @BindView(R.id.birthdayResult)
    TextView mBirthdayResult;
    @BindView(R.id.olderName)
    TextView mOlderName;
    @BindView(R.id.olderSex)
    TextView mOlderSex;
    @BindView(R.id.olderAge)
    TextView mOlderAge;
    @BindView(R.id.olderId)
    TextView mOlderId;
    @BindView(R.id.olderBirthday)
    TextView mOlderBirthday;
    @BindView(R.id.orgInfo)
    TextView mOrgInfo;
    @BindView(R.id.divider2)
    View mDivider2;
    @BindView(R.id.divider3)
    View mDivider3;
    @BindView(R.id.divider4)
    View mDivider4;
    @BindView(R.id.divider5)
    View mDivider5;
    @BindView(R.id.divider6)
    View mDivider6;
    private AssessViewModel mViewModel;
    /**
     * leftId of the picked type, which is the array index plus 2; stays 0 until a type is picked.
     */
    private int evaluationLx;
    /**
     * Name of the chosen standard; beginAssess refuses to continue while it is empty.
     */
    private String mAssessStandardResult;
    /**
     * Argument models: which of these are non-null decides both what onEnterAnimationEnd displays
     * and what beginAssess copies into the payload.
     */
    private SelectOlderModel.RecordsBean model;
    private SelectOlderModel.RecordsBean infoBean;
    private AssessDetailModel data;
    private WaitAssessModel.RecordsBean waitModel;
    /**
     * Read from the "where" argument; 5 locks the assessor field and, on the non-apartment path,
     * gives evaluation type 4 instead of 1.
     */
    private int where;
    private ApartmentAssessPreBean.RecordsBean preModel;
    private ApartmentOlderInfo apartmentOlderInfoModel;
    /**
     * Id of the chosen standard, forwarded as "standardId" to whichever fragment beginAssess
     * starts.
     */
    private int standardId;
    /**
     * rightId of the chosen standard; the value 5 routes beginAssess to SelectAssessFormFrag.
     */
    private int evaluationType;

    public AddAssessFrag() {
    }

    /**
     * Builds the fragment with the caller's bundle; the keys it should hold are the ones read in
     * onAttach.
     */
    public static AddAssessFrag getInstance(Bundle args) {
        AddAssessFrag frag = new AddAssessFrag();
        frag.setArguments(args);
        return frag;
    }

    private Unbinder mUnBinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Missing keys leave the models null and where at 0, so the display and payload branches
        // fall through to whatever models are present.
        Bundle args = getArguments();
        if (args != null) {
            data = args.getParcelable("data");
            where = args.getInt("where");
            model = args.getParcelable("model");
            infoBean = args.getParcelable("info");
            waitModel = args.getParcelable("waitModel");
            preModel = args.getParcelable("preModel");
            apartmentOlderInfoModel = args.getParcelable("apartmentOlderInfoModel");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_assess, container, false);
        // The returned Unbinder is kept so onDestroy can release the view bindings.
        mUnBinder = ButterKnife.bind(this, rootView);
        setTitle("新增评估", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);

        // ViewModel scoped to this fragment; its LiveData are observed only after the enter
        // animation ends.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);

        return rootView;
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Today's date formatted as yyyy-MM-dd, the same format the date picker writes back.
        mAssessDateResult = ResourceUtil.getTime(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        mDateResult.setText(mAssessDateResult);

        // With where == 5 the arrow is hidden and the assessor text cannot be clicked, so the name
        // loaded from preferences below is kept.
        if (where == 5) {
            iv_assessor.setVisibility(View.GONE);
            mPersonRt.setClickable(false);
        } else {
            iv_assessor.setVisibility(View.VISIBLE);
            mPersonRt.setClickable(true);
        }

        // Priority for display is model, then data, waitModel, preModel, and finally infoBean when
        // none of the first four is set. Age gets a suffix, and sex value 1 shows as male while
        // any other value shows as female.
        if (model != null) {
            mNameResult.setText(model.getName());
            mAgeResult.setText(model.getAge() + "岁");
            mSexResult.setText(model.getSex() == 1 ? "男" : "女");
            mIdResult.setText(model.getIdCard());
            mBirthdayResult.setText(model.getBirthday());
        } else if (data != null) {
            mNameResult.setText(data.getMemberName());
            mAgeResult.setText(data.getAge() + "岁");
            mSexResult.setText(data.getSex() == 1 ? "男" : "女");
            mIdResult.setText(data.getIdCard());
            mBirthdayResult.setText(data.getBirthday());
        } else if (waitModel != null) {//待评估
            mNameResult.setText(waitModel.getMemberName());
            mAgeResult.setText(waitModel.getAge() + "岁");
            mSexResult.setText(waitModel.getSex() == 1 ? "男" : "女");
            mIdResult.setText(apartmentOlderInfoModel.getIdCard());
            mBirthdayResult.setText(apartmentOlderInfoModel.getBirthday());
        } else if (preModel != null) {//预评估
            mNameResult.setText(preModel.getName());
            mAgeResult.setText(preModel.getAge() + "岁");
            mSexResult.setText(preModel.getSex() == 1 ? "男" : "女");
            mIdResult.setText(apartmentOlderInfoModel.getIdCard());
            mBirthdayResult.setText(apartmentOlderInfoModel.getBirthday());
        } else {
            mNameResult.setText(infoBean.getName());
            mAgeResult.setText(infoBean.getAge() + "岁");
            mSexResult.setText(infoBean.getSex() == 1 ? "男" : "女");
            mIdResult.setText(infoBean.getIdCard());
            mBirthdayResult.setText(infoBean.getBirthday());
        }

        // A loading flag of true shows the progress dialog and false hides it.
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

        // Each emitted standard list opens a new selection dialog, so every tap on the standard
        // field fetches the list again and reopens the dialog.
        mViewModel.getAssessStandard().observe(this, new Observer<List<AssessStandardModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<AssessStandardModel.RecordsBean> recordsBeans) {
                showAssessStandardDialog(recordsBeans);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // Default assessor is the realName string stored in the "syyl" preferences; selectPerson
        // can replace it.
        mPersonRt.setText(SPUtils.getInstance("syyl").getString("realName"));
    }

    /**
     * Maps each standard to a dialog row: leftText is the name, leftId is the standard id and
     * rightId is its evaluationType. Picking a row fills mAssessStandardResult, standardId and
     * evaluationType, which beginAssess reads.
     */
    private void showAssessStandardDialog(List<AssessStandardModel.RecordsBean> recordsBeans) {

        List<CustomerFilterModel> data = new ArrayList<>();

        for (AssessStandardModel.RecordsBean bean : recordsBeans) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = bean.getStandardName();
            model.leftId = bean.getId();
            model.rightId = bean.getEvaluationType();
            data.add(model);
        }

        SingleSelectDialog ds = new SingleSelectDialog(_mActivity, data, "请选择评估标准");
        ds.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                mAssessStandardResult = model.leftText;
                mStandardRt.setText(model.leftText);
                mStandardRt.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
                standardId = model.getLeftId();
                evaluationType = model.getRightId();
            }
        });
        ds.show();
    }

    @OnClick(R.id.typeResult)
    void selectAssessType() {
        List<CustomerFilterModel> datas = new ArrayList<>();
        consult = ResourceUtil.getStringArray(R.array.assessType2, _mActivity);

        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            // Ids start at 2, so the first entry gets 2 and the third gets 4; this id becomes
            // evaluationLx.
            model.leftId = i + 2;
            datas.add(model);
        }

        SingleSelectDialog ds = new SingleSelectDialog(_mActivity, datas, "请选择评估类型");
        ds.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                mAssessTypeResult = model.leftText;
                mTypeResult.setText(model.leftText);
                evaluationLx = model.leftId;
                mTypeResult.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
            }
        });
        ds.show();
    }

    @OnClick(R.id.standardRt)
    void selectAssessStandard() {
        // orgId is always sent. When apartmentOlderInfoModel is present, businessType 4 is added,
        // plus evaluationType 5 if advisoryStatus is 6 and 4 otherwise. The result arrives through
        // the getAssessStandard observer.
        Map<String, Object> params = new WeakHashMap<String, Object>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        if (apartmentOlderInfoModel != null) {
            params.put("businessType", 4);
            if (apartmentOlderInfoModel.getAdvisoryStatus() == 6) {
                params.put("evaluationType", 5);
            } else {
                params.put("evaluationType", 4);
            }
        }

        mViewModel.getAssessStandardList(params);
    }

    @OnClick(R.id.dateResult)
    void selectAssessDate(View v) {

        // The picker opens on the current date. Calendar months are zero-based, so 0 is January
        // and 11 is December.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick updates both the field and the visible text, and darkens the text colour
                // to mark it as chosen.
                String s = ResourceUtil.getTime(date, "yyyy-MM-dd");
                mAssessDateResult = s;
                mDateResult.setText(s);
                mDateResult.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择评估日期")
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

        pvTime.show(v);
    }

    @OnClick(R.id.personResult)
    void selectPerson() {
        // The chosen assessor comes back in onFragmentResult under REQUEST_CODE_SELECT_PERSON.
        startForResult(new SelectAssessorFrag(), REQUEST_CODE_SELECT_PERSON);
    }

    @OnClick(R.id.assessBtn)
    void beginAssess() {
        // Checks run in order: type, standard, date, assessor. The first missing one shows a toast
        // and stops. Date and assessor are checked by their trimmed on-screen text.
        if (TextUtils.isEmpty(mAssessTypeResult)) {
            ToastUtils.showShort("请选择评估类型");
            return;
        } else if (TextUtils.isEmpty(mAssessStandardResult)) {
            ToastUtils.showShort("请选择评估标准");
            return;
        } else if (TextUtils.isEmpty(mDateResult.getText().toString().trim())) {
            ToastUtils.showShort("请选择评估日期");
            return;
        } else if (TextUtils.isEmpty(mPersonRt.getText().toString().trim())) {
            ToastUtils.showShort("请选择评估人");
            return;

        }

        // The model blocks run in sequence, data, model, infoBean, waitModel, preModel, so when
        // several are set the later one overwrites the shared fields. From data, memberId is used
        // when non-zero and advisoryId otherwise.
        CommitAssessModel bean = new CommitAssessModel();
        if (data != null) {
            bean.setName(data.getMemberName());
            bean.setAge(data.getAge());
            bean.setBedName(data.getBedName());
            bean.setBirthDay(data.getBirthday());
            bean.setSex(data.getSex());
            if (data.getMemberId() != 0)
                bean.setMemberId(data.getMemberId());
            else
                bean.setAdvisoryId(data.getAdvisoryId());
            bean.setIdCard(data.getIdCard());
        }
        if (model != null) {
            bean.setName(model.getName());
            bean.setAge(model.getAge());
            bean.setBedName(model.getBedName());
            bean.setBirthDay(model.getBirthday());
            bean.setSex(model.getSex());
            // memberId is copied from model only when it is non-zero; otherwise the value set by
            // the data block, if any, stays.
            if (model.getMemberId() != 0)
                bean.setMemberId(model.getMemberId());
            bean.setIdCard(model.getIdCard());
        }

        if (infoBean != null) {
            bean.setName(infoBean.getName());
            bean.setAge(infoBean.getAge());
            bean.setBedName(infoBean.getBedName());
            bean.setBirthDay(infoBean.getBirthday());
            bean.setSex(infoBean.getSex());
            bean.setMemberId(infoBean.getMemberId());
            bean.setIdCard(infoBean.getIdCard());
        }

        // Waiting and pre-assessment records also supply advisory and customer ids, while the ID
        // card, its type and the birthday come from apartmentOlderInfoModel.
        if (waitModel != null) {
            bean.setName(waitModel.getMemberName());
            bean.setAge(waitModel.getAge());
            bean.setBedName(waitModel.getBedName());
            bean.setSex(waitModel.getSex());
            bean.setMemberId(waitModel.getMemberId());
            bean.setAdvisoryId(waitModel.getAdvisoryId());
            bean.setIdCard(apartmentOlderInfoModel.getIdCard());
            bean.setBirthDay(apartmentOlderInfoModel.getBirthday());
            bean.setIdCardType(apartmentOlderInfoModel.getIdCardType());
            bean.setCustomerId(waitModel.getCustomerId());
            bean.setOtherCustomerId(waitModel.getOtherCustomerId());
        }

        if (preModel != null) {
            bean.setName(preModel.getName());
            bean.setAge(preModel.getAge());
            bean.setBedName(preModel.getBedName());
            bean.setSex(preModel.getSex());
            bean.setMemberId(preModel.getMemberId());
            bean.setAdvisoryId(preModel.getAdvisoryId());
            bean.setIdCard(apartmentOlderInfoModel.getIdCard());
            bean.setBirthDay(apartmentOlderInfoModel.getBirthday());
            bean.setIdCardType(apartmentOlderInfoModel.getIdCardType());
            bean.setCustomerId(preModel.getCustomerId());
            bean.setOtherCustomerId(preModel.getOtherCustomerId());
        }

        // Shared fields come from the screen and preferences, and status is always 2; evaluation
        // type is set later per branch.
        bean.setEvaluationDate(mDateResult.getText().toString().trim());
        bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        bean.setEvaluationName(mPersonRt.getText().toString().trim());
        bean.setEvaluationLx(evaluationLx);
        bean.setStatus(2);

        // Both branches pass standardId and where to the next fragment under the same keys.
        Bundle args = new Bundle();
        args.putInt("standardId", standardId);
        args.putInt("where", where);

        // A standard with evaluationType 5 uses a separate bean: waitModel takes precedence over
        // preModel, and the CommitAssessModel built above is not passed on.
        if (evaluationType == 5) {
            CommitApartmentAssessBean apartmentAssessBean = new CommitApartmentAssessBean();

            if (waitModel != null) {
                apartmentAssessBean.setAdvisoryId(waitModel.getAdvisoryId());
                apartmentAssessBean.setAge(waitModel.getAge());
                apartmentAssessBean.setCustomerId(waitModel.getCustomerId());
                apartmentAssessBean.setMemberId(waitModel.getMemberId());
                apartmentAssessBean.setName(waitModel.getMemberName());
                apartmentAssessBean.setOtherCustomerId(waitModel.getOtherCustomerId());
                apartmentAssessBean.setSex(waitModel.getSex());
            } else if (preModel != null) {
                apartmentAssessBean.setAdvisoryId(preModel.getAdvisoryId());
                apartmentAssessBean.setAge(preModel.getAge());
                apartmentAssessBean.setCustomerId(preModel.getCustomerId());
                apartmentAssessBean.setMemberId(preModel.getMemberId());
                apartmentAssessBean.setName(preModel.getName());
                apartmentAssessBean.setOtherCustomerId(preModel.getOtherCustomerId());
                apartmentAssessBean.setSex(preModel.getSex());
            }

            // Identity fields are copied only when model is null and apartment info exists.
            if (model == null && apartmentOlderInfoModel != null) {
                apartmentAssessBean.setBirthDay(apartmentOlderInfoModel.getBirthday());
                apartmentAssessBean.setIdCard(apartmentOlderInfoModel.getIdCard());
                apartmentAssessBean.setIdCardType(apartmentOlderInfoModel.getIdCardType());
            }
            apartmentAssessBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
            // Unlike the CommitAssessModel path, date and assessor name are copied here without
            // trimming.
            apartmentAssessBean.setEvaluationDate(mDateResult.getText().toString());
            apartmentAssessBean.setEvaluationName(mPersonRt.getText().toString());
            apartmentAssessBean.setEvaluationLx(evaluationLx);
            apartmentAssessBean.setStatus(2);
            apartmentAssessBean.setEvaluationType(5);

            args.putParcelable("model", apartmentAssessBean);

            start(SelectAssessFormFrag.getInstance(args));
        } else {
            // Any other standard gets evaluation type 4 when where is 5 and 1 otherwise, written
            // both into the bean and into args.
            if (where == 5) {
                bean.setEvaluationType(4);
                args.putInt("evaluationType", 4);
            } else {
                bean.setEvaluationType(1);
                args.putInt("evaluationType", 1);
            }
            args.putParcelable("model", bean);

            start(BeginAssessFrag.getInstance(args));
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Swipe-back is enabled for this screen.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in initChildView.
        mUnBinder.unbind();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Results are used only on RESULT_OK and only for the assessor request. The
        // SelectAssessorModel record under "data" replaces the displayed assessor name, which
        // beginAssess then submits.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_PERSON:
                    SelectAssessorModel.RecordsBean bean = data.getParcelable("data");
                    mPersonRt.setText(bean.getName());
                    break;
            }
        }
    }
}
