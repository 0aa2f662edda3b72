/*
 * Shows one elder's assessment details: a header with avatar, name, age and sex, a short info
 * list, and the history of past assessments, with a button to add a new assessment. The arguments
 * carry a preview record or a waiting record, and these supply the member id and age. getData
 * registers observers on AssessViewModel, then requests the elder's info and assessment history
 * for that id, and the observers fill the header and lists when results arrive. Tapping a history
 * row opens BeginAssessFrag or AssessSheetFrag depending on the evaluation type. The add button
 * checks menu permissions before opening AddAssessFrag, and a type 53 EventBus event reloads the
 * history.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ApartmentAssessHisAdapter;
import com.aldemex.sy.care.org.adapter.AssessOlderInfoAdapter;
import com.aldemex.sy.care.org.model.ApartmentAssessHistroyBean;
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.model.ApartmentOlderInfo;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.AddAssessFrag;
import com.aldemex.sy.care.org.ui.fragment.assess.BeginAssessFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApartmentAssessDescFrag extends BaseFrag {

    private Unbinder mUnbinder;

    @BindView(R.id.orgRecyclerView)
    RecyclerView mOlderRecyclerView;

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

    private AssessViewModel mViewModel;
    private ApartmentAssessHisAdapter mAdapter;
    /**
     * Holds the list last delivered by the history observer. Row clicks index into it, so it must
     * remain the list the adapter displays.
     */
    private List<ApartmentAssessHistroyBean.RecordsBean> mData = new ArrayList<>();


    /**
     * Either this or waitModel is expected from the arguments. If both are present, waitModel wins
     * for memberId and age because it is checked second, while initOlderInfo prefers this one.
     */
    private ApartmentAssessPreBean.RecordsBean preModel;
    private WaitAssessModel.RecordsBean waitModel;
    /**
     * Menu entry whose child menus decide whether the add-assessment button may proceed.
     */
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX menusBean;

    /**
     * Member id taken from preModel or waitModel. It stays 0 if neither is supplied and is reused
     * for every history reload.
     */
    private int memberId;
    /**
     * Set to true in addAssess when a permission entry matches; it decides whether the
     * no-permission toast is shown.
     */
    private boolean addClick;
    /**
     * Last elder info delivered by the view model and passed on to AddAssessFrag. It is null until
     * the first result arrives.
     */
    private ApartmentOlderInfo apartmentOlderInfoModel;

    public static ApartmentAssessDescFrag getInstance(Bundle bundle) {
        ApartmentAssessDescFrag fragment = new ApartmentAssessDescFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            preModel = bundle.getParcelable("preModel");
            waitModel = bundle.getParcelable("waitModel");
            menusBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens with view creation and is undone in onDestroy. onDataEmpty receives
        // events only while the fragment is registered.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_assess_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);

        setUnderLineColor(R.color.color_e1e1e1);
        // The ViewModel is scoped to this fragment, so it outlives configuration changes and its
        // LiveData keeps the latest values.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        getData();
        return view;
    }


    private void getData() {
        // The history observer below uses mAdapter, which is created further down this method. The
        // history request is issued only after the adapter exists.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Each error message from the view model is shown as a short toast.
                ToastUtils.showShort(s);
            }
        });

        mViewModel.getOlderInfoLD().observe(this, new Observer<ApartmentOlderInfo>() {
            @Override
            public void onChanged(@Nullable ApartmentOlderInfo orgPersonInfo) {
                // Keeps the info for AddAssessFrag, then fills the header from it.
                apartmentOlderInfoModel = orgPersonInfo;
                initOlderInfo(orgPersonInfo);
            }
        });

        mViewModel.getAssessHisList().observe(this, new Observer<List<ApartmentAssessHistroyBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<ApartmentAssessHistroyBean.RecordsBean> recordsBeans) {
                // Replaces mData with the delivered list so that click positions match the new
                // rows.
                mData = recordsBeans;
                mAdapter.setNewData(recordsBeans);
            }
        });

        // Age is shown as the number followed by a unit suffix.
        if (preModel != null) {
            memberId = preModel.getMemberId();
            mCustomerAge.setText(preModel.getAge() + "岁");
        }

        // Checked after preModel, so when both arguments exist the waiting record's id and age are
        // the ones kept.
        if (waitModel != null) {
            memberId = waitModel.getMemberId();
            mCustomerAge.setText(waitModel.getAge() + "岁");
        }

        // The result comes back through the getOlderInfoLD observer registered above.
        mViewModel.getApartmentOlderInfo(memberId);

        mAssessRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // This divider passes 1, 16 and 16 as plain numbers, with no dp conversion.
        mAssessRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, 1, ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));

        mAdapter = new ApartmentAssessHisAdapter(R.layout.item_assess_detail, mData, _mActivity);
        mAssessRecyclerView.setAdapter(mAdapter);
        mAssessRecyclerView.setHasFixedSize(true);
        mAssessRecyclerView.setNestedScrollingEnabled(false);
        mViewModel.getAssessHisList(memberId);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row data comes from mData, which the history observer keeps equal to the
                // adapter's list.
                ApartmentAssessHistroyBean.RecordsBean bean = mData.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("eNumber", bean.getEvaluationNumber());
                // The next screen receives the record's evaluation number along with fixed from
                // and where codes.
                bundle.putInt("from", 1);
                bundle.putInt("where", 5);
                // Evaluation type 4 opens BeginAssessFrag; any other type opens AssessSheetFrag.
                if (bean.getEvaluationType() == 4) {
                    start(BeginAssessFrag.getInstance(bundle));
                } else {
                    start(AssessSheetFrag.getInstance(bundle));
                }


            }
        });

    }

    /**
     * Sex 2 selects the woman icons and any other value selects the man icons. The id-card label
     * appended in parentheses is an identity-card label for type 1, a passport label for type 2,
     * and empty otherwise.
     */
    private void initOlderInfo(ApartmentOlderInfo bean) {
        mCustomerIcon.setImageResource(bean.getSex() == 2 ?
                R.mipmap.icon_yuding_woman : R.mipmap.icon_yuding_man);
        mCustomerName.setText(bean.getName());
        mSexIcon.setImageResource(bean.getSex() == 2 ? R.mipmap.icon_sex_woman : R.mipmap.icon_sex_man);

        String str = "";
        if (bean.getIdCardType() == 1) {
            str = "(身份证)";
        } else if (bean.getIdCardType() == 2) {
            str = "(护照)";
        }

        // Each left label from the assessOlderInfo array is paired with the right value at the
        // same index. The array must have at most three entries, or rightTexts[i] goes out of
        // bounds.
        List<CustomerDetailChildModel> data = new ArrayList<>();
        String[] leftTexts = ResourceUtil.getStringArray(R.array.assessOlderInfo, _mActivity);
        String[] rightTexts;
        // With preModel, the level comes from getJudgmentLevelResult; otherwise waitModel must be
        // non-null and supplies getJudgmentLevel. Either level code is turned into text through
        // the KeyMapUtil.getAssessLevel map, and the evaluation count gets a count suffix.
        if (preModel != null) {
             rightTexts = new String[] {
                    bean.getIdCard() + str,
                    KeyMapUtil.getAssessLevel(_mActivity).get(preModel.getJudgmentLevelResult()),
                    preModel.getEvaluationTimes() + "次"
            };
        } else {
            rightTexts = new String[] {
                    bean.getIdCard() + str,
                    KeyMapUtil.getAssessLevel(_mActivity).get(waitModel.getJudgmentLevel()),
                    waitModel.getEvaluationTimes() + "次"
            };
        }


        for (int i = 0; i < leftTexts.length; i++) {
            CustomerDetailChildModel model = new CustomerDetailChildModel(leftTexts[i], rightTexts[i], 0);
            data.add(model);
        }

        AssessOlderInfoAdapter adapter = new AssessOlderInfoAdapter(R.layout.item_customer_child, data);
        mOlderRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.assess})
    void addAssess() {
        // Nothing happens when no menu entry was passed in.
        if (menusBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus = menusBean.getChildMenus();

            if (childMenus != null && childMenus.size() > 0) {
                // Every child menu is scanned for the fixed add-assessment name. A match opens
                // AddAssessFrag with both records, the elder info and where code 5.
                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean bean : childMenus) {
                    if (bean.getName().equals("新增评估")) {
                        addClick = true;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("waitModel", waitModel);
                        bundle.putParcelable("preModel", preModel);
                        bundle.putParcelable("apartmentOlderInfoModel", apartmentOlderInfoModel);
                        bundle.putInt("where", 5);
                        start(AddAssessFrag.getInstance(bundle));
                    }
                }

                // Shows the no-permission toast when the list has entries but none matched. The
                // else branch covers a null or empty list.
                if (!addClick) {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            } else {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Only type 53 events trigger a reload: the history is fetched again for the same member
        // and the list scrolls back to the top.
        if (model.getType() == 53) {
            mViewModel.getAssessHisList(memberId);
            mAssessRecyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Stops EventBus from delivering further events to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
