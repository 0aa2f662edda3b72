/*
 * Shows a service-grade change request for one member: read-only when an existing request is
 * passed in, or as an editable form for a new request. Arguments read in onAttach choose the mode.
 * onLazyInitView fills the form, attaches ChangeApplyViewModel observers and loads the member's
 * last assessment. A new grade arrives as EventBus event type 42, which starts a price lookup
 * whose first record fills the prices and level id. commitData checks the parent's menu
 * permissions, then submits those values, and a successful submit pops the parent and posts event
 * type 43.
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
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.ChangeServiceBean;
import com.aldemex.sy.care.org.model.ChangeServiceLevelBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.LastAssessDescBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.ServiceLevelModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.AddAssessFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.BeginAssessFrag;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ChangeApplyViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangServiceFrag extends BaseFrag{
    @BindView(R.id.date)
    TextView assessDate;
    @BindView(R.id.assessor)
    TextView assessor;
    @BindView(R.id.type)
    TextView assessType;
    @BindView(R.id.assessLevel)
    TextView assessLevel;
    @BindView(R.id.desc)
    LinearLayout desc;
    @BindView(R.id.assess)
    TextView assessTv;
    @BindView(R.id.bed_price_month)
    TextView priceMonth;
    @BindView(R.id.bed_price_day)
    TextView priceDay;
    @BindView(R.id.demand_desc)
    EditText reasonTv;
    @BindView(R.id.serviceLevel)
    TextView serviceLevel;
    @BindView(R.id.booking_day)
    TextView mSelectDate;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.demand_voice)
    ImageView mVoice;
    @BindView(R.id.service_grade)
    TextView serviceGrade;
    @BindView(R.id.word_count)
    TextView mCount;
    @BindView(R.id.iv_date)
    ImageView iv_date;
    @BindView(R.id.rl_effective_day)
    View rl_effective_day;

    /**
     * Set by ButterKnife.bind in initChildView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    private ChangeApplyViewModel mViewModel;
    /**
     * Always a yyyy-MM-dd string: today by default, replaced by the picker, and sent as the
     * expected date on submit.
     */
    private String mDateResult;
    /**
     * Must be supplied as "olderInfo", since onLazyInitView and commitData read it without a null
     * check.
     */
    private SelectOlderModel.RecordsBean olderBean;
    /**
     * Filled only by the service-level observer; until a lookup returns a record, these stay 0 and
     * are submitted as 0.
     */
    private int serviceLevelId;
    private double monthPrice,dayPrice;
    /**
     * Set true once a "完成" menu entry is found, and it stays true for the rest of the fragment's
     * life.
     */
    private boolean commitClick;
    /**
     * Comes from the last assessment and is passed to BeginAssessFrag; null until an assessment
     * has loaded.
     */
    private String eNumber;//评估编号
    /**
     * A non-null value switches the page into read-only detail mode.
     */
    private ChangeApplyListBean.RecordsBean bean;

    /**
     * Putting the arguments on the fragment lets the framework restore them when it recreates the
     * fragment.
     */
    public static ChangServiceFrag getInstance(Bundle bundle) {
        ChangServiceFrag changServiceFrag = new ChangServiceFrag();
        changServiceFrag.setArguments(bundle);
        return changServiceFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading arguments here makes both fields available before the view is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            olderBean = bundle.getParcelable("olderInfo");
            bean = bundle.getParcelable("bean");
        }
    }

    @Nullable
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so onEvent receives grade results only
        // while the fragment exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_change_apply_service, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Hides the base fragment's navigation container because this page sits inside a parent
        // fragment.
        mNavContainer.setVisibility(View.GONE);
        // ViewModelProviders.of(this) scopes the view model to this fragment, not the activity.
        mViewModel = ViewModelProviders.of(this).get(ChangeApplyViewModel.class);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mDateResult = ResourceUtil.getTime(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        mSelectDate.setText(mDateResult);
        // The member's nursing level is shown first; a loaded assessment later replaces it with
        // its service name.
        serviceLevel.setText(olderBean.getNurseLevelName());

        // Detail mode hides commit, assess, the date arrow, voice and counter, and disables the
        // reason field and date row.
        if (bean != null){//是变更详情
            commit.setVisibility(View.GONE);
            assessTv.setVisibility(View.GONE);
            reasonTv.setEnabled(false);
            reasonTv.setFocusable(false);
            reasonTv.setFocusableInTouchMode(false);
            rl_effective_day.setClickable(false);
            iv_date.setVisibility(View.GONE);
            mVoice.setVisibility(View.GONE);
            mCount.setVisibility(View.GONE);
            // Only requests whose type contains the service-grade label show stored values. An
            // empty string or an amount of 0 or less clears the hint, so the field shows blank
            // rather than placeholder text.
            if (bean.getType().contains("服务等级")){
                if (!TextUtils.isEmpty(bean.getServiceGrade())){
                    serviceGrade.setText(bean.getServiceGrade());
                }else {
                    serviceGrade.setHint("");
                }
                if (bean.getPackageAmountMonth()>0){
                    priceMonth.setText(KeyMapUtil.formatDouble(bean.getPackageAmountMonth())+"元");
                }else {
                    priceMonth.setHint("");
                }
                if (bean.getPackageAmountDay()>0){
                    priceDay.setText(KeyMapUtil.formatDouble(bean.getPackageAmountDay())+"元");
                }else {
                    priceDay.setHint("");
                }
                if (!TextUtils.isEmpty(bean.getExpectDate())){
                    mSelectDate.setText(bean.getExpectDate());
                }else {
                    mSelectDate.setText("");
                }

                if (!TextUtils.isEmpty(bean.getReason())){
                    reasonTv.setText(bean.getReason());
                }else {
                    reasonTv.setHint("");
                }

            }else {
                // Any other request type blanks every field.
                serviceGrade.setHint("");
                reasonTv.setHint("");
                priceMonth.setHint("");
                priceDay.setHint("");
                mSelectDate.setText("");
            }
        }else {//新增列表
            // New mode shows commit; the other controls keep their layout defaults.
            commit.setVisibility(View.VISIBLE);
        }
        // Recognised speech is appended to the reason, not substituted for it.
        SpeechInput mSpeechInput = SpeechUtil.newSpeechInput(_mActivity, mVoice);
        mSpeechInput.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                reasonTv.append(text);
            }
        });
        reasonTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only displays the length against 100, for example 37 characters
                // shows "37/100"; it does not cap input.
                int len = s.length();
                mCount.setText(len + "/" + 100);
            }
        });
        mViewModel.getLoadingLiveData().observe(this, objectLoading -> {
            // Only false hides the dialog; true is ignored here.
            if (!objectLoading) hideDialog();
        });
        //观察者：观察评估信息
        mViewModel.getLastAssessLD().observe(this, resBean ->{
            // With an assessment, the summary card appears and the type and level codes are turned
            // into labels through KeyMapUtil maps. Its evaluation number is kept for goDesc.
            // Without one, the card is hidden.
            if(resBean!=null){
                desc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(resBean.getEvaluationDate())){
                    assessDate.setText(resBean.getEvaluationDate());
                }else {
                    assessDate.setText("评估时间");
                }
                assessor.setText("评估人:"+ resBean.getEvaluationName());
                assessType.setText(KeyMapUtil.getAssessType2(_mActivity).get(resBean.getEvaluationLx()));
                assessLevel.setText(KeyMapUtil.getAssessLevel(_mActivity).get(resBean.getJudgmentLevel()));
                serviceLevel.setText(resBean.getServiceName());
                eNumber = resBean.getEvaluationNumber();
            }else {
                desc.setVisibility(View.GONE);
                assessDate.setText("评估时间");
            }

        });

        //观察者：获取服务等级的具体信息后的价格观察者
        mViewModel.getServiceLevelInfoLD().observe(this,resBean ->{
            // Only the first record is used. An empty records list leaves the prices unset.
            ServiceLevelModel.RecordsBean bean=resBean.getRecords().isEmpty()?null:resBean.getRecords().get(0);
            // Prices and level id come only from the first record and are what commitData later
            // submits.
            if(bean!=null){
                monthPrice=bean.getChargeMonth();
                dayPrice=bean.getChargeDay();
                serviceLevelId=bean.getId();
                priceMonth.setText(KeyMapUtil.formatDouble(monthPrice)+"元");
                priceDay.setText(KeyMapUtil.formatDouble(dayPrice) +"元");
            }

        });

        //观察者：监测提交是否成功
        mViewModel.commitService().observe(this, data->{
            // Any value other than "success" is ignored. On success the parent ChangeApplyDescFrag
            // is popped and event type 43 is posted with empty data.
            if(data.equals("success")){
                ToastUtils.showShort("变更成功");
                ((ChangeApplyDescFrag)getParentFragment()).pop();
                EventModel<String> model = new EventModel<String>(43,"");
                EventBus.getDefault().post(model);
            }
        });

        //观察者：监测提交的报错信息
        mViewModel.getErrorLiveData().observe(this, data->{
            // Error messages are shown as they arrive, with no mapping.
            ToastUtils.showShort(data);
        });

        // The observers are attached before this call, so its result fills the assessment card.
        mViewModel.getLastAssessDetail(olderBean.getMemberId());
    }

    @OnClick(R.id.desc)
    void goDesc(){
        // eNumber is null here if no assessment has loaded yet.
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        bundle.putString("eNumber",eNumber);
        ((ChangeApplyDescFrag)getParentFragment()).start(BeginAssessFrag.getInstance(bundle));
    }

    @OnClick(R.id.assess)
    void goAssess(){
        // The member and where=4 are passed to AddAssessFrag, which is started on the parent's
        // stack.
        Bundle bundle = new Bundle();
        bundle.putParcelable("info",olderBean);
        bundle.putInt("where", 4);
        ((ChangeApplyDescFrag)getParentFragment()).start(AddAssessFrag.getInstance(bundle));
    }

    @OnClick(R.id.rl_effective_day)
    void selectDate(View v){
        // The picker opens on today. Its range is 1900-01-01 to 2100-12-31, since Calendar months
        // are zero-based: 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        TimePickerView pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same format as the default keeps mDateResult in yyyy-MM-dd.
                String date1=ResourceUtil.getTime(date, "yyyy-MM-dd");
                mDateResult=date1;
                mSelectDate.setText(date1);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "","","")
                .isCenterLabel(false) //是否只显示中间选中项的Label文字，false则每项item全部都带有Label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择预计生效日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0)//显示时的外部背景色颜色
                .isDialog(true).build();
        pvTime.show(v);
    }

    @OnClick(R.id.commit)
    void commitData(){

        // Permission comes from the parent's menu list: any entry named "完成" allows submitting. A
        // null or empty list shows the no-permission toast.
        List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus = ((ChangeApplyDescFrag)getParentFragment()).childMenus;
        if (childMenus != null && childMenus.size()>0){
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean  childBean:childMenus){
                if (childBean.getName().equals("完成")){
                    commitClick = true;
                }
            }
            if (!commitClick){
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }else {
                // The grade text is filled only by event 42, so without a finished reassessment
                // the user is prompted to reassess instead of submitting.
                String servelevel=serviceGrade.getText().toString();
                if (!TextUtils.isEmpty(servelevel)){
                    String reasons=reasonTv.getText().toString().trim();
                    ChangeServiceBean serviceBean = new ChangeServiceBean();
                    // The request type is fixed at 2, and the org id is read from the "syyl"
                    // preferences.
                    serviceBean.setType(2);
                    serviceBean.setMemberId(olderBean.getMemberId());
                    int id= SPUtils.getInstance("syyl").getInt("orgId");
                    serviceBean.setOrgId(id);
                    serviceBean.setExpectDate(mDateResult);
                    serviceBean.setReason(reasons);
                    serviceBean.setPackageAmountDay(dayPrice);
                    serviceBean.setPackageAmountMonth(monthPrice);
                    serviceBean.setServiceGradeId(serviceLevelId);
                    serviceBean.setServiceGrade(servelevel);
                    mViewModel.commitServiceData(serviceBean);
                }else {
                    ToastUtils.showShort("请重新评估完成变更申请");
                }
            }

        }else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Only event type 42 is handled, and its data must be a ChangeServiceLevelBean for the
        // cast to succeed.
        if (event.getType() == 42) {
            ChangeServiceLevelBean changeServiceLevelBean = (ChangeServiceLevelBean) event.getData();
            int judgment = changeServiceLevelBean.getJudgmentLevelResult();
            serviceGrade.setText(changeServiceLevelBean.getJudgmentLevelName());
            Map groupMaps = new HashMap<>();
            groupMaps.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
            // The level sent is the judgment result plus one, for example a result of 2 requests
            // judgementLevel 3.
            groupMaps.put("judgementLevel", judgment + 1);
            // The name filter is added only when the level name is non-null and non-empty.
            if (changeServiceLevelBean.getJudgmentLevelName() != null && !changeServiceLevelBean.getJudgmentLevelName().isEmpty()){
                groupMaps.put("name",changeServiceLevelBean.getJudgmentLevelName());
            }

            mViewModel.getServiceLevelInfo(groupMaps);
        }

    }
    @Override
    public void onDestroy() {
        // Unbinding and unregistering here match the bind and register done in initChildView.
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
