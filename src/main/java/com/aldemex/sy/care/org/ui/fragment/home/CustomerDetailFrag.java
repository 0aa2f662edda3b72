/*
 * Shows one customer's consultation record as a fragment with an expandable, grouped detail list
 * and a bottom action bar. onAttach reads the customer id, status and permission menu node from
 * the arguments, and initChildView sets up the header and buttons from them. Loading waits until
 * onEnterAnimationEnd, which subscribes to CustomerDetailViewModel and DeleteAdvisoryViewModel.
 * For status 1 only the advisory detail is requested; for any other status the reservation is
 * requested first, and its observer then asks for the advisory detail, so booking data is already
 * stored when initAdvisoryData builds the groups. Every action except the booking button first
 * looks for a matching name in childMenus. Successful live, assess and delete results post an
 * EventModel with code 10 and pop back to CustomerManageFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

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
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.CustomerReservationModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.CustomerDetailViewModel;
import com.aldemex.sy.care.org.viewmodel.DeleteAdvisoryViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 顾客详情界面
 */
public class CustomerDetailFrag extends BaseFrag {

    /**
     * Customer id from the "id" argument, passed to both detail loaders; Bundle.getInt gives 0
     * when the key is absent.
     */
    private int mId;
    /**
     * Status from the "status" argument. It picks the bottom-bar layout in initStatus, which
     * loader runs first, the target of goBook, and the guards in jumpFrag.
     */
    private int mStatus;
    private Unbinder mUnbinder;
    private String[] mTitleArray;
    /**
     * Set only when the reservation observer receives a non-null model. It picks the older-info
     * label set and decides whether initBookData adds its two groups.
     */
    private boolean isHasBookInfo;
    private DeleteAdvisoryViewModel deleteAdvisoryViewModel;
    /**
     * Permission menu node from the "menuBean" argument. When it is null, childMenus stays null
     * and every permission-checked action only shows the no-permission toast.
     */
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Parent groups for CustomerDetailAdapter. initAdvisoryData and initBookData append to it in
     * title order 0 to 4 before the adapter is created.
     */
    private List<CustomerDetailParentModel> mData = new ArrayList<>();
    private CustomerReservationModel mBookModel;
    /**
     * Set by the advisory result observer. The follow-up, booking, edit and "more" actions and
     * DeleteData read it.
     */
    private CustomerAdvisoryDetailModel mAdvisoryModel;
    private CustomerDetailViewModel mViewModel;
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    /**
     * Each flag is set when the matching permission name is found during a click and is checked
     * after the loop to decide on the no-permission toast. Because they are fields, a flag stays
     * true after its first match for the life of the fragment.
     */
    private boolean followClick, liveClick, assessClick, bookingClick, changOrgClick, marketClick, editClick;
    /**
     * These views are bound by ButterKnife.bind in initChildView and released in onDestroy, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.customerIcon)
    ImageView mCustomerIcon;
    @BindView(R.id.customerName)
    TextView mCustomerName;
    @BindView(R.id.customerAge)
    TextView mCustomerAge;
    @BindView(R.id.customerStatus)
    ImageView mCustomerStatus;
    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.book)
    TextView mBook;
    @BindView(R.id.btnDivider2)
    View mBtnDivider2;
    @BindView(R.id.btn_bottom)
    RLinearLayout btn_bottom;

    /**
     * The bundle is expected to carry "id", "status" and a Parcelable "menuBean", which onAttach
     * reads.
     */
    public static CustomerDetailFrag getInstance(Bundle bundle) {
        CustomerDetailFrag frag = new CustomerDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, before initChildView runs, so childBean is already set when
        // childMenus is derived from it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt("id");
            mStatus = bundle.getInt("status");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    @Nullable
    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_customer_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("客户详情", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // ViewModelProviders.of(this) scopes the view model to this fragment, and
        // onEnterAnimationEnd later observes the same instance.
        mViewModel = ViewModelProviders.of(this).get(CustomerDetailViewModel.class);
        btn_bottom.setVisibility(View.VISIBLE);
        // childMenus stays null without a menu node, which every permission check treats as no
        // permission.
        if (childBean != null) {
            childMenus = childBean.getChildMenus();
        }
        // initStatus shows the edit icon only for statuses 1 and 2, but initListener attaches its
        // click handler for every status.
        initStatus();
        initListener();
        return view;
    }

    /*
    * 根据不同状态呈现不同的界面
    * */
    private void initStatus() {
        // The booking button and its divider start visible. Cases 1 to 3 only change the label
        // text.
        mBook.setVisibility(View.VISIBLE);
        // Case 3 keeps both visible and sets the booking label.
        mBtnDivider2.setVisibility(View.VISIBLE);
        switch (mStatus) {
            case 1:
                mBook.setText("预定");
                //咨询含有编辑功能
                mRightImage.setVisibility(View.VISIBLE);
                mRightImage.setImageResource(R.mipmap.btn_nav_edit);
                break;
            case 2:
                mBook.setText("取消预定");
                //提供编辑功能
                mRightImage.setVisibility(View.VISIBLE);
                mRightImage.setImageResource(R.mipmap.btn_nav_edit);
                break;
            case 3:
                mBook.setText("预定");
                break;
            // Statuses 4 and 6 hide the booking button and its divider, so goBook cannot be
            // reached from those screens.
            case 4:
            case 6:
                mBook.setVisibility(View.GONE);
                mBtnDivider2.setVisibility(View.GONE);
                break;
            // Statuses 5, 7, 8 and any other value leave the button visible with its label as
            // inflated.
            case 5:
            case 7:
            case 8:
                break;
            default:
                break;
        }
    }

    private void initListener() {
        // Clicking the edit icon opens EditCustomerDescFrag only if childMenus holds an entry
        // named "修改". Both models are passed as they stand at click time; for status 1 no
        // reservation is requested, so "bookInfo" carries whatever mBookModel holds.
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childMenus != null && childMenus.size() > 0) {
                    // The loop does not stop at the first match, so each entry with that name
                    // starts another fragment.
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("修改")) {
                            editClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bookInfo", mBookModel);
                            bundle.putParcelable("advisoryInfo", mAdvisoryModel);
                            start(EditCustomerDescFrag.getInstance(bundle));
                        }
                    }
                    if (!editClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");
                } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        });
    }

    /**
     * Loading begins only once the enter animation has finished.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // mTitleArray must be filled before any data observer fires, because the group builders
        // index it from 0 to 4.
        mTitleArray = ResourceUtil.getStringArray(R.array.customerDetailParent, _mActivity);
        // The progress dialog stays up until the loading LiveData emits false. This observer never
        // shows it again, and a null value is ignored.
        showDialog();
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow != null) {
                    if (!isShow) {//loading隐藏
                        hideDialog();
                    }
                }
            }
        });
        // A new advisory detail is stored for the action handlers and then turned into list
        // groups.
        mViewModel.getResultLiveData().observe(this, new Observer<CustomerAdvisoryDetailModel>() {
            @Override
            public void onChanged(@Nullable CustomerAdvisoryDetailModel customerAdvisoryDetailModel) {
                mAdvisoryModel = customerAdvisoryDetailModel;
                initAdvisoryData(customerAdvisoryDetailModel);
            }
        });
        // The result string "success" triggers a toast and an EventModel with code 10 on the
        // default EventBus. The fragment then pops back to CustomerManageFrag and keeps that
        // fragment on the stack. Any other value is ignored.
        mViewModel.getAssessLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("操作成功！已通知相关人员进行评估");
                    EventModel<String> eventModel = new EventModel<>(10, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(CustomerManageFrag.class, false);
                }
            }
        });
        // This is the same flow as the assess result, triggered by the changeLive call in jumpFrag
        // position 0.
        mViewModel.getLiveLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("操作成功！已通知相关人员登记入住信息");
                    EventModel<String> eventModel = new EventModel<>(10, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(CustomerManageFrag.class, false);
                }
            }
        });
        // The reservation is stored only when it is non-null, but the advisory detail is requested
        // either way. So a customer without a reservation still gets the three base groups, and
        // the older-info group uses the short label set.
        mViewModel.getBookLiveData().observe(this, new Observer<CustomerReservationModel>() {
            @Override
            public void onChanged(@Nullable CustomerReservationModel customerReservationModel) {
                if (customerReservationModel != null) {
                    mBookModel = customerReservationModel;
                    isHasBookInfo = true;
                }
                //预订信息已经获取完毕再获取咨询详情
                mViewModel.getCustomerAdvisoryDetail(mId);
            }
        });
        // Error messages from CustomerDetailViewModel are shown as a toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Status 1 goes straight to the advisory detail, so isHasBookInfo stays false and no
        // booking groups are built.
        if (mStatus == 1) {
            mViewModel.getCustomerAdvisoryDetail(mId);
        } else {
            mViewModel.getCustomerBookDetail(mId);
        }
        // This second view model handles deletion, which is started from showDeleteDig's confirm
        // button through DeleteData. Unlike the detail loader, its loading LiveData both shows and
        // hides the dialog.
        deleteAdvisoryViewModel = ViewModelProviders.of(this).get(DeleteAdvisoryViewModel.class);
        deleteAdvisoryViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        // Same as the assess result but with no toast: "success" posts code 10 and pops back to
        // CustomerManageFrag.
        deleteAdvisoryViewModel.getResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    EventModel<String> eventModel = new EventModel<>(10, "");
                    EventBus.getDefault().post(eventModel);
                    popTo(CustomerManageFrag.class, false);
                }
            }
        });
        deleteAdvisoryViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Builds the booker group under mTitleArray[3] and the booking group under mTitleArray[4].
     * Each loop runs over the resource label array, so bookerInfo may hold at most 4 labels and
     * bookInfo at most 6. Otherwise the value array index goes out of bounds.
     */
    private void initBookData(final CustomerReservationModel model) {
        String[] bookerInfo = ResourceUtil.getStringArray(R.array.bookerInfo, _mActivity);
        String idCard = "";
        // A blank ID number leaves the row empty. ID type 2 labels the number as passport, and any
        // other type as ID card, e.g. type 1 gives the number followed by "(身份证)".
        if (!TextUtils.isEmpty(model.getReserveIdCard())) {
            idCard = model.getReserveIdCard() + "(" + "护照" + ")";
            if (model.getReserveIdCardType() != 2) {
                idCard = model.getReserveIdCard() + "(" + "身份证" + ")";
            }
        }
        // Values are listed in the same order as the bookerInfo labels: relation, name and sex
        // joined with a comma, the ID text, then phone.
        String[] bookerResult = new String[]{
                KeyMapUtil.getRelation(_mActivity).get(model.getReserveRelation()),
                model.getReserveName() + "," + model.getReserveSex(),
                idCard,
                model.getReservePhone(),
        };
        List<CustomerDetailChildModel> bookerInfoChild = new ArrayList<>();
        for (int i = 0; i < bookerInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(bookerInfo[i],
                    bookerResult[i], 0);
            bookerInfoChild.add(childModel);
        }
        CustomerDetailParentModel bookerInfoParent = new CustomerDetailParentModel(mTitleArray[3], bookerInfoChild);
        mData.add(bookerInfoParent);
        // Fees are read from mBookModel, the object the only call site passes as model. A zero fee
        // drops its part, e.g. month 3000 and day 0 gives "3000元/月," and month 3000 and day 100
        // gives "3000元/月,100元/日". Both zero give an empty row.
        String bedFeeMonth = "";
        if (mBookModel.getBedFeeMonth() != 0) {
            bedFeeMonth = mBookModel.getBedFeeMonth() + "元/月,";
        }
        String bedFeeDay = "";
        if (mBookModel.getBedFeeDay() != 0) {
            bedFeeDay = mBookModel.getBedFeeDay() + "元/日";
        }
        String[] bookInfo = ResourceUtil.getStringArray(R.array.bookInfo, _mActivity);
        // Values follow the bookInfo label order: bed, fee text, deposit with "元", start date,
        // stay date and remark.
        String[] bookResult = new String[]{
                model.getBed(),
                bedFeeMonth + bedFeeDay,
                model.getDeposit() + "元",
                model.getStartDate(),
                model.getStayDate(),
                model.getRemark(),
        };
        List<CustomerDetailChildModel> bookInfoChild = new ArrayList<>();
        for (int i = 0; i < bookInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(bookInfo[i],
                    bookResult[i], 0);
            bookInfoChild.add(childModel);
        }
        CustomerDetailParentModel bookInfoParent = new CustomerDetailParentModel(mTitleArray[4], bookInfoChild);
        mData.add(bookInfoParent);
    }

    /**
     * Fills the header, then appends the older, guardian and marketing groups (titles 0 to 2) and,
     * when a reservation exists, the booker and booking groups (titles 3 and 4). A new adapter is
     * set each time and every group is expanded.
     */
    @SuppressLint("SetTextI18n")
    private void initAdvisoryData(final CustomerAdvisoryDetailModel model) {
        // Sex 1 shows the man icon, and any other value shows the woman icon.
        mCustomerIcon.setImageResource(model.getSex() == 1 ?
                R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
        mCustomerName.setText(model.getName());
        mCustomerAge.setText(model.getAge() + "岁");
        //状态标签图片，按咨询状态取下标
        int[] imgIds = new int[]{ R.mipmap.tag_yi_zhi_xun,R.mipmap.tag_yi_zhi_xun,R.mipmap.tag_yi_yu_ding, R.mipmap.tag_yi_tui_ding, R.mipmap.tag_yi_tong_zhi_ru_zhu, R.mipmap.icon_ruzhubanlizhong, R.mipmap.tag_yi_ru_zhu, R.mipmap.tag_yi_tong_zhi_ping_gu, R.mipmap.tag_yi_ping_gu, R.mipmap.icon_yiquxiao,R.mipmap.icon_yituizhu};
        // advisoryStatus is used directly as the index into the eleven entries, so it must be 0 to
        // 10. Statuses 0 and 1 show the same tag.
        mCustomerStatus.setImageResource(imgIds[model.getAdvisoryStatus()]);
        String address = "";
        // An address is built only when province or city is non-empty. Null parts become empty
        // strings, so province "A", city null and area "B" gives "AB". An area alone yields no
        // address.
        if (!TextUtils.isEmpty(model.getProvince()) || !TextUtils.isEmpty(model.getCity())) {
            address = StringUtils.null2Length0(model.getProvince())
                    + StringUtils.null2Length0(model.getCity())
                    + StringUtils.null2Length0(model.getArea());
        }
        String physicalCondition = model.getPhysicalCondition();
        String job = model.getJob();
        String nationality = "";
        // The place of origin follows the same rule as the address, from the koseki province and
        // city only.
        if (!TextUtils.isEmpty(model.getKosekiProvince()) || !TextUtils.isEmpty(model.getKosekiCity())) {
            nationality = StringUtils.null2Length0(model.getKosekiProvince())
                    + StringUtils.null2Length0(model.getKosekiCity());
        }
        // With a number, type 1 appends "(身份证)" and any other type "(护照)". Without a number, the
        // row shows just the type word.
        String idCard = "";
        if (!TextUtils.isEmpty(model.getIdCard())) {
            idCard = model.getIdCard() + "(" + (model.getIdCardType() == 1 ? "身份证" :
                    "护照") + ")";
        } else {
            if (model.getIdCardType() == 1) {
                idCard = "身份证";
            } else {
                idCard = "护照";
            }
        }
        String[] olderInfo;
        String[] olderResult;
        // The value order must match the label array chosen. With a reservation, olderInfo pairs
        // with eight values including the care level; without one, olderInfo2 pairs with six
        // values, with the address placed before the physical condition.
        if (isHasBookInfo) {
            olderInfo = ResourceUtil.getStringArray(R.array.olderInfo, _mActivity);
            String[] careType = ResourceUtil.getStringArray(R.array.careType, _mActivity);
            // This maps each careType index to its name. A careType of 0 leaves the row empty, so
            // entry 0 is never shown; careType 2 shows careType[2], and an index past the array
            // gives null.
            Map<Integer, String> careMap = new ArrayMap<>();
            for (int i = 0; i < careType.length; i++) {
                careMap.put(i, careType[i]);
            }
            String care = "";
            int careId = model.getCareType();
            if (careId != 0) {
                care = careMap.get(model.getCareType());
            }
            olderResult = new String[]{
                    idCard,//证件号
                    model.getBirthday(),//生日
                    model.getPhone(),
                    care,//照护等级
                    physicalCondition,//身体状况
                    address,//常住地址
                    nationality,//原籍
                    job//职业
            };
        } else {
            olderInfo = ResourceUtil.getStringArray(R.array.olderInfo2, _mActivity);
            olderResult = new String[]{
                    idCard,
                    model.getBirthday(),
                    model.getPhone(),
                    address,
                    physicalCondition,
                    model.getJob(),
            };
        }
        // The loop length comes from the label array, so olderResult must be at least that long.
        List<CustomerDetailChildModel> olderInfoChild = new ArrayList<>();
        for (int i = 0; i < olderInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(olderInfo[i],
                    olderResult[i], 0);
            olderInfoChild.add(childModel);
        }
        CustomerDetailParentModel olderInfoParent = new CustomerDetailParentModel(mTitleArray[0], olderInfoChild);
        mData.add(olderInfoParent);
        String[] guarderInfo = ResourceUtil.getStringArray(R.array.guarderInfo, _mActivity);
        String[] guarderResult = new String[2];
        // Blank guardian name or phone become empty strings rather than null.
        guarderResult[0] = TextUtils.isEmpty(model.getGuardianName()) ? "" : model.getGuardianName();
        guarderResult[1] = TextUtils.isEmpty(model.getGuardianPhone()) ? "" : model.getGuardianPhone();
        List<CustomerDetailChildModel> guarderInfoChild = new ArrayList<>();
        for (int i = 0; i < guarderInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(guarderInfo[i],
                    guarderResult[i], 0);
            guarderInfoChild.add(childModel);
        }
        CustomerDetailParentModel guarderInfoParent = new CustomerDetailParentModel(mTitleArray[1], guarderInfoChild);
        mData.add(guarderInfoParent);
        String[] marketingInfo = ResourceUtil.getStringArray(R.array.marketingInfo, _mActivity);
        // Eight slots follow the marketingInfo label order, which must have no more than eight
        // entries.
        String[] marketingResult = new String[8];
        // The advisory code is looked up in the KeyMapUtil map. A code with no entry gives null.
        marketingResult[0] = KeyMapUtil.getAdvisoryType(_mActivity).get(model.getAdvisory());
        marketingResult[1] = model.getAdvisoryDate();
        marketingResult[2] = model.getChannelName();
        marketingResult[3] = TextUtils.isEmpty(model.getChannelReferralsName()) ? "" : model.getChannelReferralsName();
        marketingResult[4] = TextUtils.isEmpty(model.getIntentionLevel()) ? "" : model.getIntentionLevel();
        marketingResult[5] = model.getInsidePrice();
        marketingResult[6] = TextUtils.isEmpty(model.getRequirementDescription()) ? "" : model.getRequirementDescription();
        marketingResult[7] = TextUtils.isEmpty(model.getShortDescription()) ? "" : model.getShortDescription();
        List<CustomerDetailChildModel> marketingInfoChild = new ArrayList<>();
        for (int i = 0; i < marketingInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(marketingInfo[i],
                    marketingResult[i], (i == 6 || i == 7) ? 1 : 0);
            marketingInfoChild.add(childModel);
        }
        CustomerDetailParentModel marketingInfoParent = new CustomerDetailParentModel(mTitleArray[2], marketingInfoChild);
        mData.add(marketingInfoParent);
        // The booking groups come after the marketing group so that they follow titles 0 to 2 in
        // list order.
        if (isHasBookInfo) initBookData(mBookModel);
        CustomerDetailAdapter adapter = new CustomerDetailAdapter(mData, _mActivity);
        mListView.setAdapter(adapter);
        // Every group is expanded, so all rows show without a tap.
        for (int i = 0, size = mData.size(); i < size; i++) {
            mListView.expandGroup(i);
        }
    }

    @OnClick(R.id.tv_follow)
    void goFollow() {
        // The follow-up screen opens only if childMenus holds an entry named "跟进". It receives the
        // advisory model under "bean".
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("跟进")) {
                    followClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", mAdvisoryModel);
                    start(FollowUpRecordFrag.getInstance(bundle));
                }
            }
            if (!followClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");

        } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
    }

    @OnClick(R.id.book)
    void goBook() {
        // The booking button has no permission check. Status 2 opens CancelBookFrag with both the
        // advisory and the reservation models; every other status opens AddBookingOlderInfoFrag
        // with the advisory model only.
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", mAdvisoryModel);
        if (mStatus != 2) {
            start(AddBookingOlderInfoFrag.getInstance(bundle));
        } else {
            bundle.putParcelable("data", mBookModel);
            start(CancelBookFrag.getInstance(bundle));
        }
    }

    @OnClick(R.id.more)
    void getMore() {
        // Each label in zixun_more becomes an option whose leftId is its index. The chosen
        // position goes to jumpFrag, which acts on positions 0 to 4 only.
        String[] consult = ResourceUtil.getStringArray(R.array.zixun_more, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < consult.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.leftText = consult[i];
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

    /**
     * Each position requires its own permission name in childMenus and then applies status guards
     * before calling the view model or opening a screen. A break inside a guard leaves only the
     * for loop, so the code still reaches the no-permission check and the switch's own break.
     */
    private void jumpFrag(final int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", mAdvisoryModel);
        Map<String, Object> mParam = new HashMap<>();
        // mAdvisoryModel is read before any permission check, so nothing happens until the
        // advisory detail has loaded.
        if (mAdvisoryModel == null) return;
        // The request map carries the advisory id under "id" for changeLive and changeAssess.
        mParam.put("id", mAdvisoryModel.getId());
        switch (position) {
            // Position 0 ("转入住") is refused with a toast for statuses 4, 5 and 6. Otherwise
            // changeLive runs and its result arrives through the live observer.
            case 0:
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("转入住")) {
                            liveClick = true;
                            if (mStatus == 4 || mStatus == 5 || mStatus == 6) {
                                ToastUtils.showShort("该客户已转入住,请勿重复操作");
                                break;
                            } else {
                                mViewModel.changeLive(mParam);
                            }
                        }
                    }
                    if (!liveClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");
                } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
                break;
            // Position 1 ("转评估") checks assessStatus 2 and 3 before the customer status. Then
            // statuses 2 and 4 to 8 are refused, so, for example, status 3 with assessStatus 1
            // reaches changeAssess.
            case 1:
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("转评估")) {
                            assessClick = true;
                            if (mAdvisoryModel != null && mAdvisoryModel.getAssessStatus() == 2) {
                                ToastUtils.showShort("当前状态为评估中，请勿重复操作");
                                break;
                            } else if (mAdvisoryModel != null && mAdvisoryModel.getAssessStatus() == 3) {
                                ToastUtils.showShort("当前状态为已评估，请勿重复操作");
                                break;
                            } else if (mStatus == 2) {
                                ToastUtils.showShort("该客户已预订,请勿重复操作");
                                break;
                            } else if (mStatus == 4) {
                                ToastUtils.showShort("该客户已通知入住,请勿重复操作");
                                break;
                            } else if (mStatus == 5) {
                                ToastUtils.showShort("该客户入住办理中,请勿重复操作");
                                break;
                            } else if (mStatus == 6) {
                                ToastUtils.showShort("该客户已入住,请勿重复操作");
                                break;
                            } else if (mStatus == 7) {
                                ToastUtils.showShort("该客户已通知评估,请勿重复操作");
                                break;
                            } else if (mStatus == 8) {
                                ToastUtils.showShort("该客户已评估,请勿重复操作");
                                break;
                            } else {
                                mViewModel.changeAssess(mParam);
                            }
                        }
                    }
                    if (!assessClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");
                } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
                break;
            // Position 2 ("转机构") is refused for statuses 2 and 6. Otherwise it opens
            // TransferOrgFrag with the advisory model.
            case 2:
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("转机构")) {
                            changOrgClick = true;
                            if (mStatus == 2) {
                                ToastUtils.showShort("该客户已预订,请勿重复操作");
                                break;
                            } else if (mStatus == 6) {
                                ToastUtils.showShort("该客户已入住,请勿重复操作");
                                break;
                            } else {
                                start(TransferOrgFrag.getInstance(bundle));
                            }
                        }
                    }
                    if (!changOrgClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");
                } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
                break;
            // Position 3 ("指派营销人员") has no status guard. Each matching menu entry opens
            // AssignMarketingFrag.
            case 3:
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("指派营销人员")) {
                            marketClick = true;
                            start(AssignMarketingFrag.getInstance(bundle));
                        }
                    }
                    if (!marketClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");
                } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
                break;
            // Position 4 ("转预订") is refused for statuses 2, 4, 5 and 6, each with the same toast.
            // Otherwise it opens AddBookingOlderInfoFrag.
            case 4:
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("转预订")) {
                            bookingClick = true;
                            if (mStatus == 2) {
                                ToastUtils.showShort("该客户已预订,请勿重复操作");
                                break;
                            } else if (mStatus == 6) {
                                ToastUtils.showShort("该客户已预订,请勿重复操作");
                                break;
                            } else if (mStatus == 4) {
                                ToastUtils.showShort("该客户已预订,请勿重复操作");
                                break;
                            } else if (mStatus == 5) {
                                ToastUtils.showShort("该客户已预订,请勿重复操作");
                                break;
                            } else {
                                start(AddBookingOlderInfoFrag.getInstance(bundle));
                            }
                        }
                    }
                    if (!bookingClick) ToastUtils.showShort("您暂无权限操作，请联系管理员");
                } else ToastUtils.showShort("您暂无权限操作，请联系管理员");
                break;
        }
    }

    /**
     * Shows a two-button confirmation with the title hidden. Only the right button does anything,
     * calling DeleteData.
     */
    private void showDeleteDig() {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true).title("")
                .content("确定要删除该客户信息吗?")
                .btnNum(2).titleGone(true).leftBtnTitle("取消").rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity)).build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                DeleteData();
            }
        });
    }

    /**
     * Deletion needs mAdvisoryModel to be loaded, since its id is sent along with an empty
     * parameter map. The outcome arrives through the deleteAdvisoryViewModel observers set up in
     * onEnterAnimationEnd.
     */
    private void DeleteData() {
        Map<String, Object> mParam = new WeakHashMap<>();
        deleteAdvisoryViewModel.deleteData(mAdvisoryModel.getId(), mParam);
    }


    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the ButterKnife bindings made in initChildView. The bound view fields must
        // not be touched after this.
        mUnbinder.unbind();
    }
}
