/*
 * Shows one apartment customer's details. onAttach reads the list-row model and the permission
 * menu node from the arguments, and initChildView binds the views and decides whether the edit
 * icon shows. onEnterAnimationEnd subscribes to the view model's detail and error LiveData, then
 * requests the detail by the row's id. Each delivered detail is kept in descBean, and initData
 * turns it into four expandable groups: older person, contact, guardian and marketing. The edit
 * icon, the follow button and the more dialog each search childMenus for a menu of a given display
 * name before opening the next screen with descBean, and otherwise show a no-permission toast.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.customer;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.CustomerDetailAdapter;
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.model.ChannelReferralBean;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.AssignMarketingFrag;
import com.aldemex.sy.care.org.ui.fragment.home.FollowUpRecordFrag;
import com.aldemex.sy.care.org.ui.fragment.home.TransferOrgFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 公寓--客户详情页
 */
public class ApartmentCustomerDescFrag extends BaseFrag {

    @BindView(R.id.customerIcon)
    ImageView mCustomerIcon;
    @BindView(R.id.customerName)
    TextView mCustomerName;
    @BindView(R.id.customerAge)
    TextView mCustomerAge;
    @BindView(R.id.customerStatus)
    ImageView mCustomerStatus;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.btn_bottom)
    RLinearLayout btn_bottom;
    @BindView(R.id.sex)
    ImageView sexImg;
    /**
     * Group titles, loaded in onEnterAnimationEnd before the observers are registered. initData
     * reads indexes 0 to 3, so the array resource needs at least four entries.
     */
    private String[] mTitleArray;
    /**
     * Groups handed to the list adapter. Each initData call appends four groups, and nothing in
     * this class clears the list.
     */
    private List<CustomerDetailParentModel> mData = new ArrayList<>();
    private Unbinder mUnbinder;
    /**
     * List-row bean from the "model" argument. initStatus and onEnterAnimationEnd dereference it
     * without a check, so the fragment needs this argument.
     */
    private ApartmentCustomerBean.RecordsBean model;
    /**
     * Permission entries under the menu node. They stay null when no "menuBean" argument was
     * given, and then every guarded action shows the no-permission toast.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Each flag turns true when its menu name is found and is checked after the scan to decide on
     * the toast. No code here resets them, so once true they stay true for this instance.
     */
    private boolean editClick, followClick, changeProjectClick, changeMarketClick;
    /**
     * Latest detail from the LiveData, passed under "model" to every screen opened from here. It
     * stays null until the first delivery arrives.
     */
    private ApartmentCustomerDescBean descBean;
    private ApartmentViewModel mViewModel;

    /**
     * The bundle is expected to carry "model" and, optionally, "menuBean" parcelables, which
     * onAttach reads.
     */
    public static ApartmentCustomerDescFrag getInstance(Bundle bundle) {
        ApartmentCustomerDescFrag frag = new ApartmentCustomerDescFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here so that model and childBean are set before initChildView calls
        // initStatus.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_apartment_customer_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("客户详情", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The view model is scoped to this fragment, so the LiveData observed later and the detail
        // request belong to this screen.
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        btn_bottom.setVisibility(View.VISIBLE);
        initStatus();
        initListener();
        return view;
    }

    /**
     * 初始化状态
     */
    private void initStatus() {
        // 获取当前登录用户权限
        if (childBean != null) {
            // Only the direct child menus of the passed node are consulted by the permission
            // checks.
            childMenus = childBean.getChildMenus();
        }
        // 客户状态
        int advisoryStatus = model.getAdvisoryStatus();
        // 审核状态
        int assessStatus = model.getAssessStatus();
        // 两个状态都为1时，右上角才显示编辑按钮
        if (advisoryStatus == 1 && assessStatus == 1) {
            mRightImage.setVisibility(View.VISIBLE);
            mRightImage.setImageResource(R.mipmap.btn_nav_edit);
        } else {
            // GONE removes the icon, so for any other status pair the edit listener set in
            // initListener cannot be tapped; for example, advisoryStatus 1 with assessStatus 2
            // hides it.
            mRightImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loaded before the observer is registered because initData indexes into this array on
        // every delivery.
        mTitleArray = ResourceUtil.getStringArray(R.array.customerDetailParent2, _mActivity);
        // The observer is tied to the fragment's lifecycle. Each emission replaces descBean and
        // rebuilds the list from the new bean.
        mViewModel.getCustomerDescLD().observe(this, new Observer<ApartmentCustomerDescBean>() {
            @Override
            public void onChanged(@Nullable ApartmentCustomerDescBean apartmentCustomerDescBean) {
                descBean = apartmentCustomerDescBean;
                initData(apartmentCustomerDescBean);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Errors only produce a short toast; views already filled keep their content.
                ToastUtils.showShort(s);
            }
        });

        // The request is issued last so both observers are in place before any result or error is
        // posted.
        mViewModel.getCustomerDetail(model.getId());
    }

    /**
     * 初始化数据
     */
    private void initData(final ApartmentCustomerDescBean bean) {
        // A sex of 1 selects the male icon, and any other value selects the female one. The same
        // rule applies to sexImg below.
        mCustomerIcon.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
        mCustomerName.setText(bean.getName());
        // The age is concatenated with a unit suffix, so 80 is shown as "80" followed by that
        // suffix.
        mCustomerAge.setText(bean.getAge() + "岁");
        sexImg.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
        sexImg.setVisibility(View.VISIBLE);
        mCustomerStatus.setImageResource(KeyMapUtil.getAdvisoryStatusImg().get(bean.getAdvisoryStatus()));


        // 老人信息
        String[] olderInfo = ResourceUtil.getStringArray(R.array.customer_olderInfo, _mActivity);
        String idCard = bean.getIdCard();
        // A null or empty id card becomes "", so the concatenation below never prints "null".
        if (TextUtils.isEmpty(idCard)) {
            idCard = "";
        }
        String cardType = "";
        // A type of 0 leaves the suffix empty, 1 labels an ID card, and any other nonzero value
        // labels a passport.
        if (bean.getIdCardType() != 0) {
            if (bean.getIdCardType() == 1) {
                cardType = "(身份证)";
            } else {
                cardType = "(护照)";
            }
        }
        String houseArea = "";
        // 0 means unset and skips the lookup, leaving the field blank. The economic conditions
        // field below uses the same rule.
        if (bean.getHourseArea() != 0) {
            houseArea = KeyMapUtil.getHouseArea(_mActivity).get(bean.getHourseArea());
        }
        String economicConditions = "";
        if (bean.getEconomicConditions() != 0) {
            economicConditions = KeyMapUtil.getEconomic(_mActivity).get(bean.getEconomicConditions());
        }
        // Eight values whose positions must line up with the labels in customer_olderInfo. The
        // loop runs over the label count, so more labels than values would index past this array.
        // Missing address parts are dropped from the province, city and area concatenation.
        String[] olderResult = new String[]{idCard + " " + cardType, bean.getBirthday(), bean.getPhone(), (TextUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince()) + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity()) + (TextUtils.isEmpty(bean.getArea()) ? "" : bean.getArea()), (TextUtils.isEmpty(bean.getJob()) ? "" : bean.getJob()), TextUtils.isEmpty(bean.getCompanyName()) ? "" : bean.getCompanyName(), houseArea, economicConditions};
        List<CustomerDetailChildModel> olderInfoChild = new ArrayList<>();
        for (int i = 0; i < olderInfo.length; i++) {
            // Every row of this group gets row type 0.
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(olderInfo[i], olderResult[i], 0);
            olderInfoChild.add(childModel);
        }
        CustomerDetailParentModel olderInfoParent = new CustomerDetailParentModel(mTitleArray[0], olderInfoChild);
        // Groups are appended in title order, so mData index i matches mTitleArray[i].
        mData.add(olderInfoParent);

        // 联系人信息
        String[] relationInfo = ResourceUtil.getStringArray(R.array.customer_relationInfo, _mActivity);
        // The contact object is used without a null check, so the detail must include it.
        ApartmentCustomerDescBean.MemberContactBean memberContact = bean.getMemberContact();
        String relation = "";
        if (memberContact.getRelation() != 0) {
            relation = KeyMapUtil.getRelationship(_mActivity).get(memberContact.getRelation());
        }
        String sex = "";
        // Sex 1 and 2 map to male and female text, and any other value leaves the field blank.
        if (memberContact.getSex() == 1) {
            sex = "男";
        } else if (memberContact.getSex() == 2) {
            sex = "女";
        }
        String houseArea2 = "";
        if (memberContact.getHourseArea() != 0) {
            houseArea2 = KeyMapUtil.getHouseArea(_mActivity).get(memberContact.getHourseArea());
        }
        String fosterCare = "";
        // 0 leaves the field blank, 1 shows yes, and any other nonzero value shows no.
        if (memberContact.getFosterCare() != 0) {
            if (memberContact.getFosterCare() == 1) {
                fosterCare = "是";
            } else {
                fosterCare = "否";
            }
        }
        // Ten values aligned with customer_relationInfo. An age of 0 is shown blank rather than as
        // "0".
        String[] relationResult = new String[]{relation, TextUtils.isEmpty(memberContact.getName()) ? "" : memberContact.getName(), sex, memberContact.getAge() != 0 ? memberContact.getAge() + "" : "", TextUtils.isEmpty(memberContact.getPhone()) ? "" : memberContact.getPhone(), (TextUtils.isEmpty(memberContact.getProvince()) ? "" : memberContact.getProvince()) + (TextUtils.isEmpty(memberContact.getCity()) ? "" : memberContact.getCity()) + (TextUtils.isEmpty(memberContact.getArea()) ? "" : memberContact.getArea()), TextUtils.isEmpty(memberContact.getJob()) ? "" : memberContact.getJob(), TextUtils.isEmpty(memberContact.getCompanyName()) ? "" : memberContact.getCompanyName(), houseArea2, fosterCare};
        List<CustomerDetailChildModel> relationInfoChild = new ArrayList<>();
        for (int i = 0; i < relationInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(relationInfo[i], relationResult[i], 0);
            relationInfoChild.add(childModel);
        }
        CustomerDetailParentModel relationParent = new CustomerDetailParentModel(mTitleArray[1], relationInfoChild);
        mData.add(relationParent);


        // 监护人信息
        String[] guarderInfo = ResourceUtil.getStringArray(R.array.guarderInfo, _mActivity);
        // Two values, name and phone, aligned with guarderInfo.
        String[] guarderResult = new String[]{TextUtils.isEmpty(bean.getGuardianName()) ? "" : bean.getGuardianName(), TextUtils.isEmpty(bean.getGuardianPhone()) ? "" : bean.getGuardianPhone()};
        List<CustomerDetailChildModel> guarderInfoChild = new ArrayList<>();
        for (int i = 0; i < guarderInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(guarderInfo[i], guarderResult[i], 0);
            guarderInfoChild.add(childModel);
        }
        CustomerDetailParentModel guarderInfoParent = new CustomerDetailParentModel(mTitleArray[2], guarderInfoChild);
        mData.add(guarderInfoParent);


        // 营销信息
        String[] marketingInfo = ResourceUtil.getStringArray(R.array.customer_marketInfo, _mActivity);
        String channelReferrals = bean.getChannelReferrals();
        // A default bean keeps getO and getT callable when the referral JSON string is empty.
        ChannelReferralBean channelReferralBean = new ChannelReferralBean();
        if (!TextUtils.isEmpty(channelReferrals)) {
            channelReferralBean = JsonConvertUtil.fromJson(channelReferrals, ChannelReferralBean.class);
        }
        String butType = "";
        // buyType is a nullable object; null leaves the purchase-type field blank.
        if (bean.getBuyType() != null) {
            butType = KeyMapUtil.getBuyType(_mActivity).get(bean.getBuyType()); //购买类型
        }

        // Ten values aligned with customer_marketInfo. The referral cell joins O and T with a
        // space, so when both are empty it shows a single space.
        String[] marketingResult = new String[]{KeyMapUtil.getAdvisoryType(_mActivity).get(bean.getAdvisory()), TextUtils.isEmpty(bean.getAdvisoryDate()) ? "" : bean.getAdvisoryDate(), TextUtils.isEmpty(bean.getIntentionLevel()) ? "" : bean.getIntentionLevel(), TextUtils.isEmpty(bean.getInsidePrice()) ? "" : bean.getInsidePrice(), TextUtils.isEmpty(bean.getChannelName()) ? "" : bean.getChannelName(), (TextUtils.isEmpty(channelReferralBean.getO()) ? "" : channelReferralBean.getO()) + " " + (TextUtils.isEmpty(channelReferralBean.getT()) ? "" : channelReferralBean.getT()), butType, TextUtils.isEmpty(bean.getBuyReason()) ? "" : bean.getBuyReason(), TextUtils.isEmpty(bean.getRequirementDescription()) ? "" : bean.getRequirementDescription(), TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark()};
        List<CustomerDetailChildModel> marketingInfoChild = new ArrayList<>();
        for (int i = 0; i < marketingInfo.length; i++) {
            // Rows 7, 8 and 9 (buy reason, requirement description and remark) get row type 1, and
            // every other row gets 0. CustomerDetailAdapter decides how each type is drawn.
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(marketingInfo[i], marketingResult[i], i == 7 || i == 8 || i == 9 ? 1 : 0);
            marketingInfoChild.add(childModel);
        }
        CustomerDetailParentModel marketingInfoParent = new CustomerDetailParentModel(mTitleArray[3], marketingInfoChild);
        mData.add(marketingInfoParent);
        // A new adapter is built over the whole of mData on each delivery.
        CustomerDetailAdapter adapter = new CustomerDetailAdapter(mData, _mActivity);
        mListView.setAdapter(adapter);
        int size = mData.size();
        // Every group is expanded so all rows show without tapping a header.
        for (int i = 0; i < size; i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Allows the swipe-back gesture to close this screen.
        return true;
    }

    private void initListener() {
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans every child menu for the edit entry. A match starts the edit screen with
                // the current detail.
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("修改")) {
                            editClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", descBean);
                            start(EditApartmentCustomerDescFrag.getInstance(bundle));
                        }
                    }
                    // The toast shows only if no match was ever found, because editClick is never
                    // cleared after a successful tap.
                    if (!editClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views and click listeners through the Unbinder kept in initChildView.
        mUnbinder.unbind();
    }

    /**
     * Wired to the follow view by the binding class. It uses the same name-scan permission check
     * as the edit icon, with the follow-up entry, and opens the follow-up record screen.
     */
    @OnClick(R.id.follow)
    void goFollow() {
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("跟进")) {
                    followClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", descBean);
                    start(FollowUpRecordFrag.getInstance(bundle));
                }
            }
            if (!followClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    @OnClick(R.id.more)
    void getMore() {
        String[] consult = ResourceUtil.getStringArray(R.array.customer_more, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
            // leftId equals the array index, and the dialog's position goes straight to jumpFrag.
            // The order of customer_more must therefore match switch cases 0 and 1.
            model.leftId = i;
            data.add(model);
        }
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, data, "请选择更多操作");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                jumpFrag(position);
            }
        });
        dialog.show();
    }

    private void jumpFrag(int position) {
        // One bundle holding the current detail is built before the switch and serves whichever
        // branch runs.
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", descBean);
        switch (position) {
            case 0: // 转项目
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("转项目")) {
                            changeProjectClick = true;
                            start(TransferOrgFrag.getInstance(bundle));
                        }
                    }
                    if (!changeProjectClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
                break;
            case 1: // 指派营销顾问
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("指派营销顾问")) {
                            changeMarketClick = true;
                            start(AssignMarketingFrag.getInstance(bundle));
                        }
                    }
                    if (!changeMarketClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
                break;
            // Positions beyond 1 do nothing.
            default:
                break;
        }
    }

}
