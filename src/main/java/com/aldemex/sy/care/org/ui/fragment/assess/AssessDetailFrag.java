/*
 * Shows one resident's assessment detail: basic personal data in one list, and an expandable
 * assessment history in another. The history is grouped into a pre-contract group and one group
 * per contract. Arguments read in onAttach choose the query key and the button label. After the
 * enter animation the fragment observes AssessViewModel and requests the detail; each result is
 * kept in data and refills both lists. Row clicks open BeginAssessFrag, and the button opens
 * AddAssessFrag only when the passed menu list grants it, while an EventBus event of type 23
 * repeats the request so the lists refresh.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AssessInfoExpandAdapter;
import com.aldemex.sy.care.org.adapter.AssessOlderInfoAdapter;
import com.aldemex.sy.care.org.model.AssessDetailModel;
import com.aldemex.sy.care.org.model.AssessInfoModel;
import com.aldemex.sy.care.org.model.AssessInfoParentModel;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;
import com.aldemex.sy.care.org.viewmodel.CustomerDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评估详情
 */

public class AssessDetailFrag extends BaseFrag {

    @BindView(R.id.orgRecyclerView)
    RecyclerView mOrgRecyclerView;
    @BindView(R.id.assessRecyclerView)
    RecyclerView mAssessRecyclerView;
    @BindView(R.id.customerIcon)
    ImageView mCustomerIcon;
    @BindView(R.id.customerName)
    TextView mCustomerName;
    @BindView(R.id.customerAge)
    TextView mCustomerAge;
    @BindView(R.id.sexIcon)
    ImageView mSexIcon;
    @BindView(R.id.customerStatus)
    ImageView mCustomerStatus;
    @BindView(R.id.assess)
    TextView assessBtn;

    private Unbinder mUnbinder;
    /**
     * Scoped to this fragment, and its LiveData is observed with the fragment as lifecycle owner.
     */
    private AssessViewModel mViewModel;
    /**
     * When non-zero, memberId is the query key; otherwise advisoryId is sent.
     */
    private int mMemberId;
    private int advisoryId;
    private int mFrom;//是否是新的评估
    private int mAssessType;
    /**
     * Latest detail result; it is null until the first one arrives and is passed as-is to
     * AddAssessFrag.
     */
    private AssessDetailModel data;
    private CustomerDetailViewModel detailViewModel;
    /**
     * Request parameters built once in onEnterAnimationEnd and reused for every reload from
     * onDataEmpty.
     */
    private Map<String, Object> params = new WeakHashMap<>();
    /**
     * Set when the permission loop in addAssess finds a match; the toast shows only while it is
     * false.
     */
    private boolean addClick;
    private int count;
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX menusBean;

    public static AssessDetailFrag getInstance(Bundle bundle) {
        AssessDetailFrag frag = new AssessDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Menu entries from the "isAdd" argument; addAssess searches them by name to decide whether
     * adding is allowed.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Missing keys read as 0 or null, so without arguments the fragment queries by advisoryId
        // 0 and every add click shows the no-permission toast.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMemberId = bundle.getInt("memberId");
            advisoryId = bundle.getInt("advisoryId");
            mFrom = bundle.getInt("from");
            mAssessType = bundle.getInt("assessType");
            count = bundle.getInt("count");
            menusBean = bundle.getParcelable("menuBean");
            childMenus = bundle.getParcelableArrayList("isAdd");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onDataEmpty receives events until the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_assess_detail, container, false);
        // Binding must come before any use of the annotated views, including assessBtn just below.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        // A from value of 1 means a new assessment; any other value labels the button as a
        // re-assessment.
        if (mFrom == 1) {
            assessBtn.setText("新增评估");
        } else {
            assessBtn.setText("重新评估");
        }
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        //获取评估 和签约的详情
        mViewModel.getAssessDetail().observe(this, new Observer<AssessDetailModel>() {
            @Override
            public void onChanged(@Nullable AssessDetailModel detailModel) {
                data = detailModel;
                getAssessOlderInfo(detailModel);
                getContractAndAssessInfo(detailModel);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Exactly one key is sent: memberId 15 gives {memberId=15}, while memberId 0 with
        // advisoryId 7 gives {advisoryId=7}.
        if (mMemberId != 0) {
            params.put("memberId", mMemberId);
        } else {
            params.put("advisoryId", advisoryId);
        }

        mViewModel.getWaitAssessDetail(params);
    }

    /**
     * 获取老人的基本信息及合同信息
     */
    @SuppressLint("SetTextI18n")
    private void getAssessOlderInfo(AssessDetailModel detailModel) {

        // Sex 2 selects the woman icons here and below; any other value, including 0, shows the
        // man icons.
        mCustomerIcon.setImageResource(detailModel.getSex() == 2 ? R.mipmap.icon_yuding_woman : R.mipmap.icon_yuding_man);

        mCustomerName.setText(detailModel.getMemberName());
        mCustomerAge.setText(detailModel.getAge() + "岁");
        mSexIcon.setImageResource(detailModel.getSex() == 2 ? R.mipmap.icon_sex_woman : R.mipmap.icon_sex_man);
        // Status 0 leaves the image as it is; other values are mapped through KeyMapUtil to a
        // drawable.
        if (detailModel.getMemberStatus() != 0) {
            mCustomerStatus.setImageResource(KeyMapUtil.getAssessStatusMap().get(detailModel.getMemberStatus()));
        }
        String contractName = "";
        List<AssessDetailModel.ContractEvaluationHisBean> contractEvaluationHis = detailModel.getContractEvaluationHis();
        // Only the first contract's type names the contract row; with no contracts the value stays
        // an empty string.
        if (contractEvaluationHis != null && contractEvaluationHis.size() > 0) {
            contractName = KeyMapUtil.getContractType(_mActivity).get(contractEvaluationHis.get(0).getContractType());
        }
        List<CustomerDetailChildModel> data = new ArrayList<>();
        if (mFrom == 1) {
            // Labels come from the resource array and values from second, paired by index, so the
            // array may hold at most six entries; each pair becomes one row.
            String[] first = ResourceUtil.getStringArray(R.array.assessOlderInfo1, _mActivity);
            String[] second = {detailModel.getIdCard(), detailModel.getBirthday(), detailModel.getBedName(),
                    contractName, detailModel.getServiceName(), String.valueOf(detailModel.getEvaluationTimes())};
            for (int i = 0; i < first.length; i++) {
                CustomerDetailChildModel childModel = new CustomerDetailChildModel(first[i], second[i], 0);
                data.add(childModel);
            }
        } else {
            String[] first = ResourceUtil.getStringArray(R.array.assessOlderInfo1, _mActivity);
            String[] second = {detailModel.getIdCard(), detailModel.getBirthday(), detailModel.getBedName(),
                    contractName, detailModel.getServiceName(), String.valueOf(detailModel.getEvaluationTimes())};
            for (int i = 0; i < first.length; i++) {
                CustomerDetailChildModel childModel = new CustomerDetailChildModel(first[i], second[i], 0);
                data.add(childModel);
            }
        }
        // A new adapter replaces the previous one on every result rather than updating it.
        AssessOlderInfoAdapter adapter = new AssessOlderInfoAdapter(R.layout.item_customer_child, data);
        mOrgRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取合同和评估的信息
     */
    public void getContractAndAssessInfo(AssessDetailModel model) {
        // The unsigned records form a single group placed first, and each contract then adds its
        // own group after it, in list order.
        List<MultiItemEntity> data = new ArrayList<>();
        List<AssessDetailModel.BeforeContractHisBean> beforeContractHis = model.getBeforeContractHis();//未签约
        List<AssessDetailModel.ContractEvaluationHisBean> contractEvaluationHis = model.getContractEvaluationHis();//已经合同的信息
        if (beforeContractHis != null && beforeContractHis.size() > 0) {
            AssessInfoParentModel child1 = new AssessInfoParentModel();
            // isContracted false marks this as the pre-contract group.
            child1.isContracted = false;
            for (AssessDetailModel.BeforeContractHisBean hisBean : beforeContractHis) {
                AssessInfoModel model1 = new AssessInfoModel();
                model1.assessDate = hisBean.getEvaluationDate();
                model1.assessPerson = hisBean.getEvaluationName();
                model1.assessNum = hisBean.getEvaluationNumber();
                model1.assessTypeId = hisBean.getEvaluationLx();
                // Type and level ids are mapped to labels through KeyMapUtil, and the raw ids are
                // kept alongside them.
                model1.assessType = KeyMapUtil.getAssessType(_mActivity).get(hisBean.getEvaluationLx());
                model1.assessLevel = KeyMapUtil.getAssessLevel(_mActivity).get(hisBean.getJudgmentLevelResult());
                model1.assessLevelId = hisBean.getJudgmentLevelResult();
                model1.serviceLevel = hisBean.getServiceName();
                child1.addSubItem(model1);
            }
            data.add(child1);
        }
        if (contractEvaluationHis != null && contractEvaluationHis.size() > 0) {
            for (AssessDetailModel.ContractEvaluationHisBean hisBean : contractEvaluationHis) {
                AssessInfoParentModel child2 = new AssessInfoParentModel();
                child2.isContracted = true;
                // The contract label is the mapped type name followed directly by the contract
                // number, with no separator.
                child2.contractName = KeyMapUtil.getContractType(_mActivity).get(hisBean.getContractType()) + hisBean.getContractNumber();
                child2.bedName = hisBean.getBedName();
                List<AssessDetailModel.ContractEvaluationHisBean.EvaluationRecordsListBean> evaluationRecordsList = hisBean.getEvaluationRecordsList();
                for (AssessDetailModel.ContractEvaluationHisBean.EvaluationRecordsListBean recordsListBean : evaluationRecordsList) {
                    AssessInfoModel model2 = new AssessInfoModel();
                    model2.assessDate = recordsListBean.getEvaluationDate();
                    model2.assessPerson = recordsListBean.getEvaluationName();
                    model2.assessNum = recordsListBean.getEvaluationNumber();
                    model2.assessTypeId = recordsListBean.getEvaluationLx();
                    model2.assessType = KeyMapUtil.getAssessType(_mActivity).get(recordsListBean.getEvaluationLx());
                    model2.assessLevel = KeyMapUtil.getAssessLevel(_mActivity).get(recordsListBean.getJudgmentLevelResult());
                    model2.assessLevelId = recordsListBean.getJudgmentLevelResult();
                    model2.serviceLevel = recordsListBean.getServiceName();
                    child2.addSubItem(model2);
                }
                data.add(child2);
            }
        }
        AssessInfoExpandAdapter expandAdapter = new AssessInfoExpandAdapter(data);
        // One column, with vertical scrolling turned off, so this list does not scroll on its own.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mAssessRecyclerView.setAdapter(expandAdapter);
        mAssessRecyclerView.setLayoutManager(manager);
        // Called after setAdapter, so every group opens with its records visible.
        expandAdapter.expandAll();
        // Clicking a record opens BeginAssessFrag with from 1, that record's number, and the whole
        // detail model this list was built from.
        expandAdapter.setOnDetailClickListener(new AssessInfoExpandAdapter.OnDetailListener() {
            @Override
            public void onClick(AssessInfoModel infoModel) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putString("eNumber", infoModel.assessNum);//评估编号
                bundle.putParcelable("data", model);
                start(BeginAssessFrag.getInstance(bundle));
            }
        });
    }

    @OnClick(R.id.assess)
    void addAssess() {
        // Adding is allowed only if childMenus holds an entry named 新增评估; a null or empty
        // childMenus always shows the no-permission toast.
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX childMenusBean : childMenus) {
                if (childMenusBean.getName().equals("新增评估")) {
                    addClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    bundle.putInt("where", mFrom);//1=新增评估 其他=重新评估
                    start(AddAssessFrag.getInstance(bundle));
                }
            }
            if (!addClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel eventModel) {
        // Only event type 23 triggers a reload, which reuses the stored params; other events are
        // ignored.
        if (eventModel.getType() == 23) {
            mViewModel.getWaitAssessDetail(params);
        }
    }


    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws on a second call, so this relies on onDestroy running once per binding.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
