/*
 * Shows the details of one booking. onAttach reads a booking record and a permission-menu node
 * from the arguments, and initChildView sets up the page and the status-dependent buttons.
 * onEnterAnimationEnd then subscribes to CustomerDetailViewModel and requests both the customer
 * details and the booking details. When the customer details arrive, initAdvisoryData combines
 * them with the booking record into titled groups of label/value rows, shown fully expanded in an
 * expandable list. The edit and cancel actions open another fragment only if the permission node
 * lists a child menu with the matching name; otherwise they show a no-permission toast.
 */
package com.aldemex.sy.care.org.ui.fragment.booking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.CustomerDetailAdapter;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;
import com.aldemex.sy.care.org.model.CustomerReservationModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.home.CancelBookFrag;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.CustomerDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//预订的详情
public class BookingDescFrag extends BaseFrag{
    @BindView(R.id.listView)
    ExpandableListView mListView;
    /**
     * Booking record from the "model" argument. It supplies the header, booker, booking and refund
     * rows, provides the ids for both view-model requests, and is forwarded to the edit and cancel
     * screens.
     */
    private BookingBean.RecordsBean model;
    private Unbinder mUnbinder;
    /**
     * Group titles, loaded in onEnterAnimationEnd. initAdvisoryData reads indexes 0 to 5, so this
     * array must be loaded before any customer reply is handled.
     */
    private String[] mTitleArray;
    @BindView(R.id.customerIcon)
    ImageView mCustomerIcon;
    @BindView(R.id.customerName)
    TextView mCustomerName;
    @BindView(R.id.customerAge)
    TextView mCustomerAge;
    @BindView(R.id.customerStatus)
    ImageView mCustomerStatus;
    @BindView(R.id.book)
    TextView mBook;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.btnDivider2)
    View mBtnDivider2;
    @BindView(R.id.btnDivider1)
    View mBtnDivider;
    /**
     * Bound to the follow view. It is relabelled as the cancel action only for status 1, which is
     * also the only status in which its bottom bar is shown.
     */
    @BindView(R.id.follow)
    TextView mCancel;
    private CustomerDetailViewModel mViewModel;
    /**
     * Groups handed to the list adapter; each call to initAdvisoryData appends five or six groups
     * here.
     */
    private List<CustomerDetailParentModel> mData = new ArrayList<>();
    /**
     * Set from the booking reply, where blockRoom 1 means true. It is passed to the edit screen as
     * "bookRoom".
     */
    private boolean isBook;//是否已预定房间
    /**
     * Becomes true once a "修改" menu is found, and stays true. It decides whether the no-permission
     * toast appears.
     */
    private boolean editClick;
    @BindView(R.id.btn_bottom)
    RLinearLayout btn_bottom;
    /**
     * Child menus of childBean. They stay null when no "menuBean" argument was given, and then
     * both actions show the no-permission toast.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Latest customer details from the view model, forwarded to the edit screen as "olderInfo". It
     * is null until the first reply arrives.
     */
    private CustomerAdvisoryDetailModel olderInfo;
    /**
     * Works like editClick, but for the "取消预定" menu.
     */
    private boolean cancelClick;

    /**
     * The arguments should carry "model" and may carry "menuBean"; both are read in onAttach.
     */
    public static BookingDescFrag getInstance(Bundle args){
        BookingDescFrag fragment = new BookingDescFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before initChildView runs, because initStatus in that method already depends
        // on model.
        Bundle bundle = getArguments();
        if (bundle != null){
            model = bundle.getParcelable("model");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the customer detail layout. Binding must happen before any @BindView field is
        // touched; the Unbinder is kept for onDestroy.
        View view = inflater.inflate(R.layout.frag_customer_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("详情", R.color.color_333333, true);
        // mUnderLine, mBackArrow and mRightImage are views belonging to the base class.
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Scoped to this fragment, so the LiveData observed later belongs to this instance's view
        // model.
        mViewModel = ViewModelProviders.of(this).get(CustomerDetailViewModel.class);
        // Hidden by default. initStatus shows the bar again only for status 1, so the cancel
        // button appears only for active bookings.
        btn_bottom.setVisibility(View.GONE);
        if (childBean != null){
            childMenus = childBean.getChildMenus();
        }
        initStatus();
        initListener();
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loaded before the observers are registered, so the titles are ready when
        // initAdvisoryData indexes them.
        mTitleArray = ResourceUtil.getStringArray(R.array.customerDetailParent, _mActivity);
        //监听是否加载完数据
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // A null value is ignored and true does nothing here; only false hides the loading
                // dialog.
                if (isShow == null ){
                    return;
                }
                if (!isShow){
                    hideDialog();
                }
            }
        });
        //是否已预定
        mViewModel.getBooingDescLiveData().observe(this, new Observer<CustomerReservationModel>() {
            @Override
            public void onChanged(@Nullable CustomerReservationModel customerReservationModel) {
                // blockRoom 1 sets isBook to true; any other value, such as 0 or 2, sets it to
                // false.
                int blockRoom = customerReservationModel.getBlockRoom();
                if (blockRoom == 1){
                    isBook = true;
                }else {
                    isBook = false;
                }
            }
        });
        mViewModel.getCustomerLiveData().observe(this, new Observer<CustomerAdvisoryDetailModel>() {
            @Override
            public void onChanged(@Nullable CustomerAdvisoryDetailModel customerAdvisoryDetailModel) {
                // Stored for the edit screen before the list is built.
                olderInfo = customerAdvisoryDetailModel;
                initAdvisoryData(olderInfo);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Both requests are sent after all observers are registered. The customer reply builds the
        // list; the booking reply only sets isBook.
        mViewModel.getCustomerDetail(model.getCustomerId());
        mViewModel.getBookingDetail(model.getId());
    }

    @SuppressLint("SetTextI18n")
    private void initAdvisoryData(CustomerAdvisoryDetailModel bean) {
        // sex 1 selects icon_yuding_man; any other value selects icon_yuding_woman.
        mCustomerIcon.setImageResource(model.getSex() == 1 ? R.mipmap.icon_yuding_man:R.mipmap.icon_yuding_woman);
        mCustomerName.setText(model.getName());
        mCustomerAge.setText(model.getAge() + "岁");
        int[] imgIds = {R.mipmap.tag_yi_tui_ding, R.mipmap.tag_yi_yu_ding, R.mipmap.icon_yiqueren};
        // reserveStatus indexes this three-entry array: 0 gives tag_yi_tui_ding, 1 gives
        // tag_yi_yu_ding and 2 gives icon_yiqueren.
        mCustomerStatus.setImageResource(imgIds[model.getReserveStatus()]);
        String address = "";
        // The address is built only when the province or the area is non-empty, and null parts
        // become "". For example, province "A", a null city and area "C" give "AC". A city alone
        // leaves the address empty.
        if (!TextUtils.isEmpty(bean.getProvince()) || !TextUtils.isEmpty(bean.getArea())){
            address = StringUtils.null2Length0(bean.getProvince())
                    + StringUtils.null2Length0(bean.getCity())
                    + StringUtils.null2Length0(bean.getArea());
        }

        String physicalCondition = bean.getPhysicalCondition();//得到老人身体状况
        String job = bean.getJob();//老人priorJob
        String nationality = "";//得到老人户籍
        // Follows the same rule with province or city; for example, only city "B" gives "B".
        if (!TextUtils.isEmpty(bean.getKosekiProvince()) || !TextUtils.isEmpty(bean.getKosekiCity())){
            nationality = StringUtils.null2Length0(bean.getKosekiProvince())
                    + StringUtils.null2Length0(bean.getKosekiCity());
        }
        String idCard;//老人身份证或者护照
        // Type 2 is labelled 护照 and any other type 身份证. For example, number "123" with type 2
        // gives "123(护照)"; with no number, only the label is shown.
        if (!TextUtils.isEmpty(bean.getIdCard())){
            idCard = bean.getIdCard() + "(" + (bean.getIdCardType() == 2 ? "护照" : "身份证") + ")";
        }else {
            if (bean.getIdCardType() == 2){
                idCard = "护照";
            }else {
                idCard = "身份证";
            }
        }

        //老人基本信息
        String[] olderInfo = ResourceUtil.getStringArray(R.array.olderInfoNew, _mActivity);
        String[] careType = ResourceUtil.getStringArray(R.array.careType, _mActivity);
        // Maps each index of the careType array to its string, so the care-type code picks its
        // label.
        Map<Integer, String> careMap = new ArrayMap<>();
        for (int i = 0; i < careType.length; i++) {
            careMap.put(i, careType[i]);
        }
        String care = "";//得到老人看护类型
        // Code 0 leaves care empty; code 2, for example, gives careType[2].
        if (bean.getCareType() != 0){
            care = careMap.get(bean.getCareType());
        }
        // The order must match the olderInfoNew labels, because the loop below pairs values with
        // labels by index and runs over the label array's length.
        String[] olderResult = new String[]{//老人信息数据
                bean.getPhone(), idCard, bean.getBirthday(), care, physicalCondition,
                address, nationality, job
        };
        List<CustomerDetailChildModel> olderInfoChild = new ArrayList<>();
        for (int i = 0; i < olderInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(olderInfo[i], olderResult[i], 0);
            olderInfoChild.add(childModel);
        }
        CustomerDetailParentModel olderInfoParent = new CustomerDetailParentModel(mTitleArray[0], olderInfoChild);
        mData.add(olderInfoParent);
        //老人监护人基本信息
        String[] guarderInfo = ResourceUtil.getStringArray(R.array.guarderInfo, _mActivity);
        // A null or empty guardian name or phone is shown as "".
        String[] guarderResult = new String[]{//监护人信息数据
                TextUtils.isEmpty(bean.getGuardianName()) ? "" : bean.getGuardianName(),
                TextUtils.isEmpty(bean.getGuardianPhone()) ? "" : bean.getGuardianPhone()
        };
        List<CustomerDetailChildModel> guarderInfoChild = new ArrayList<>();
        for (int i = 0; i < guarderInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(guarderInfo[i], guarderResult[i], 0);
            guarderInfoChild.add(childModel);
        }
        CustomerDetailParentModel guarderInfoParent = new CustomerDetailParentModel(mTitleArray[1], guarderInfoChild);
        mData.add(guarderInfoParent);
        //老人营销信息
        String[] marketingInfo = ResourceUtil.getStringArray(R.array.marketingInfo2, _mActivity);
        // The order must match marketingInfo2. The advisory code is turned into its label through
        // KeyMapUtil.getAdvisoryType.
        String[] marketingResult = new String[]{//营销信息数据
                KeyMapUtil.getAdvisoryType(_mActivity).get(bean.getAdvisory()),
                bean.getChannelName(),
                TextUtils.isEmpty(bean.getChannelReferralsName()) ? "" : bean.getChannelReferralsName(),
                TextUtils.isEmpty(bean.getIntentionLevel()) ? "" : bean.getIntentionLevel(),
                bean.getAdvisoryDate(), bean.getInsidePrice(),
                TextUtils.isEmpty(bean.getRequirementDescription()) ? "" : bean.getRequirementDescription(),
                TextUtils.isEmpty(bean.getShortDescription()) ? "" : bean.getShortDescription()
        };
        List<CustomerDetailChildModel> marketingInfoChild = new ArrayList<>();
        for (int i = 0; i < marketingInfo.length; i++) {
            // Rows 6 and 7, the requirement and short descriptions, pass 1 as the adapter's row
            // type; all other rows pass 0.
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(marketingInfo[i], marketingResult[i], i == 6 || i == 7 ? 1 : 0);
            marketingInfoChild.add(childModel);
        }
        CustomerDetailParentModel marketingInfoParent = new CustomerDetailParentModel(mTitleArray[2], marketingInfoChild);
        mData.add(marketingInfoParent);
        //肯定包含订房人个人信息
        String reserveIdCard = "";
        // Unlike the customer ID rule, here type 1 means 身份证 and any other type 护照. With no
        // number, type 0 leaves the field empty, 1 gives 身份证 and any other value gives 护照.
        if (!TextUtils.isEmpty(model.getReserveIdCard())){
            reserveIdCard = model.getReserveIdCard() + "(" + (model.getReserveIdCardType() == 1 ? "身份证" : "护照") + ")";
        }else {
            if (model.getReserveIdCardType() != 0){
                if (model.getReserveIdCardType() == 1){
                    reserveIdCard = "身份证";
                }else {
                    reserveIdCard = "护照";
                }
            }
        }
        //老人订房人基本信息
        String[] bookerInfo = ResourceUtil.getStringArray(R.array.bookerInfo3, _mActivity);
        // The relation code is mapped to its label through KeyMapUtil.getRelation; the rest come
        // directly from the booking record.
        String[] bookerResult = new String[]{//订房人信息数据
                KeyMapUtil.getRelation(_mActivity).get(model.getReserveRelation()),
                model.getReserveName(),
                model.getReservePhone(),
                reserveIdCard
        };
        List<CustomerDetailChildModel> bookerInfoChild = new ArrayList<>();
        for (int i = 0; i < bookerInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(bookerInfo[i], bookerResult[i], 0);
            bookerInfoChild.add(childModel);
        }
        CustomerDetailParentModel bookerInfoParent = new CustomerDetailParentModel(mTitleArray[3], bookerInfoChild);
        mData.add(bookerInfoParent);
        String bedFeeMonth;
        // A fee of zero is left out. Month 3000 and day 100 give "3000元/月,100元/日"; month only
        // gives "3000元/月," with its trailing comma; both zero gives "".
        if (model.getBedFeeMonth() == 0){
            bedFeeMonth = "";
        }else {
            bedFeeMonth = model.getBedFeeMonth() + "元/月,";
        }
        String bedFeeDay;
        if (model.getBedFeeDay() == 0){
            bedFeeDay = "";
        }else {
            bedFeeDay = model.getBedFeeDay() + "元/日";
        }
        //预定信息
        String[] bookInfo = ResourceUtil.getStringArray(R.array.bookInfo, _mActivity);
        // The order must match the bookInfo labels.
        String[] bookResult = new String[]{//预定信息数据
                model.getBed(),
                bedFeeMonth + bedFeeDay,
                model.getDeposit() + "元",
                model.getStartDate(),
                model.getStayDate(),
                model.getRemark()
        };
        List<CustomerDetailChildModel> bookInfoChild = new ArrayList<>();
        for (int i = 0; i < bookInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(bookInfo[i], bookResult[i], 0);
            bookInfoChild.add(childModel);
        }
        CustomerDetailParentModel bookInfoParent = new CustomerDetailParentModel(mTitleArray[4], bookInfoChild);
        mData.add(bookInfoParent);

        //退订原因
        if (model.getReserveStatus() == 0){
            String[] refundInfo = new String[]{//退订原因
                    "退订日期", "退订原因"
            };
            String[] refundResult = new String[]{//退订原因数据
                    model.getRefundDate(),
                    model.getRefundRemark()
            };
            List<CustomerDetailChildModel> refundChild = new ArrayList<>();
            for (int i = 0; i < refundInfo.length; i++) {
                CustomerDetailChildModel childModel = new CustomerDetailChildModel(refundInfo[i], refundResult[i], 0);
                refundChild.add(childModel);
            }
            CustomerDetailParentModel refundParent = new CustomerDetailParentModel(mTitleArray[5], refundChild);
            mData.add(refundParent);
        }

        // A new adapter is created on each call, over all groups collected in mData.
        CustomerDetailAdapter adapter = new CustomerDetailAdapter(mData, _mActivity);
        mListView.setAdapter(adapter);
        int size = mData.size();
        // Expands every group so that all rows are visible without tapping.
        for (int i = 0; i < size; i++) {
            mListView.expandGroup(i);
        }
    }

    @OnClick(R.id.follow)
    void goCancel(){
        // Checks each child menu. A menu named "取消预定" opens CancelBookFrag with the booking record
        // stored under "data". cancelClick stays true after the first match, so later taps never
        // show the toast.
        if (childMenus != null && childMenus.size() > 0){
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus){
                if (childBean.getName().equals("取消预定")){
                    cancelClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", model);
                    start(CancelBookFrag.getInstance(bundle));
                }
            }
            if (!cancelClick){
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        }else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    /**
     * Only status 1 changes the page: it shows the edit icon, relabels the follow view as 取消预订,
     * hides the book and more buttons and both dividers, and shows the bottom bar. Every other
     * status keeps the bar hidden.
     */
    private void initStatus() {
        switch (model.getReserveStatus()) {
            case 1://已预定
                mRightImage.setVisibility(View.VISIBLE);
                mRightImage.setImageResource(R.mipmap.btn_nav_edit);
                mCancel.setText("取消预订");
                mBtnDivider.setVisibility(View.GONE);
                mBtnDivider2.setVisibility(View.GONE);
                mBook.setVisibility(View.GONE);
                mMore.setVisibility(View.GONE);
                btn_bottom.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The edit icon opens EditBookingDescFrag when a "修改" menu exists. It passes whatever
     * olderInfo, model and isBook hold at the moment of the tap.
     */
    private void initListener() {
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childMenus != null && childMenus.size() > 0){
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus){
                        if (childBean.getName().equals("修改")){
                            editClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("olderInfo", olderInfo);
                            bundle.putParcelable("model", model);
                            bundle.putBoolean("bookRoom", isBook);
                            start(EditBookingDescFrag.getInstance(bundle));
                        }
                    }
                    if (!editClick){
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Lets the user close this page with a swipe-back gesture.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views; mUnbinder is set in initChildView.
        mUnbinder.unbind();
    }
}
