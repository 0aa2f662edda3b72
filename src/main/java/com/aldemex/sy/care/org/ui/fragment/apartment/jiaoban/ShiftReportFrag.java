/*
 * Shows a paged list of shift-handover reports that can be filtered by building, unit and date
 * range. Every filter lives in mParam, and each change pushes mParam into the view model's shift
 * LiveData; the resulting PagedList comes back through an observer and is submitted to the
 * adapter. Building and unit choices come from measure conditions loaded after the enter
 * animation. The chosen popup row positions are kept in the "syyl" preferences so a reopened popup
 * highlights the current row. Access to the add and detail screens is gated by the permission
 * child menus from the "menuBean" argument. EventBus events either show the empty view or reset
 * every filter.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.BackgroundDarkPopupWindow;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ShiftReportAdapter;
import com.aldemex.sy.care.org.manager.BookingPopWindowContent;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The unchecked suppression covers the cast of the permission child-menu list in
 * initRefreshLayout.
 */
@SuppressWarnings("unchecked")
public class ShiftReportFrag extends BaseFrag {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.moreContainer)
    View moreContainer;
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.consult)
    TextView buildingTv;
    @BindView(R.id.consultIcon)
    ImageView mBuildingIcon;
    @BindView(R.id.willing)
    TextView unitTv;
    @BindView(R.id.willingIcon)
    ImageView mUnitIcon;
    @BindView(R.id.count)
    TextView timeTv;
    @BindView(R.id.countIcon)
    ImageView mTimeIcon;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.moreIcon)
    ImageView moreIcon;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.searchName)
    TextView searchName;


    private ShiftReportAdapter mAdapter;
    private ApartmentViewModel mViewModel;
    private Unbinder mUnbinder;
    /**
     * Query map posted to getShiftLiveData. Possible keys are orgId, floorId, unitId, beginDate
     * and endDate, and a key that is absent means no filter on that dimension.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Starts empty and is replaced once measure conditions arrive. It is handed to the add, detail
     * and search screens so they can offer the same buildings.
     */
    private MeasureConditionBean buildingListBean = new MeasureConditionBean();
    /**
     * Option rows are rebuilt each time the building popup opens. Row 0 is the "all" entry, so row
     * i+1 maps to records[i].
     */
    private List<CustomerFilterModel> buildingData = new ArrayList<>();
    /**
     * Units of the building whose id matches floorId; refilled by selectFloor.
     */
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> flatsBuildingItems;
    /**
     * Unit option rows, laid out like buildingData with "all" at row 0.
     */
    private List<CustomerFilterModel> unitData = new ArrayList<>();
    /**
     * Selected building and unit ids, where 0 means "all". selectFloor refuses to open unless
     * floorId is non-zero.
     */
    private int floorId, unitId;
    /**
     * Set when the add entry is found among childBeans. It is checked afterwards to decide whether
     * to show the no-permission toast.
     */
    private boolean addClick;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    /**
     * Permission entries under the first child menu of permissionBean. Add and detail access are
     * looked up in it by entry name.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Same role as addClick, for the item detail entry.
     */
    private boolean descClick;

    public ShiftReportFrag() {
    }

    /**
     * The bundle is expected to carry the "menuBean" Parcelable read in onAttach.
     */
    public static ShiftReportFrag getInstance(Bundle bundle) {
        ShiftReportFrag fragment = new ShiftReportFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so permissionBean is set before initChildView runs initRefreshLayout, which
        // derives childBeans from it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            permissionBean = arguments.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; onDataEmpty receives events from this
        // registration.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_customer_manage, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        setTitle("交班上报", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        // The layout is shared with a customer screen, so the fourth filter is hidden and the
        // other three headers and the search hint are relabelled here.
        moreContainer.setVisibility(View.GONE);
        buildingTv.setText("全部楼栋");
        unitTv.setText("全部单元");
        timeTv.setText("全部时间");
        searchName.setText("请输入管家姓名搜索");
        initRefreshLayout();
        return rootView;
    }

    private void initRefreshLayout() {
        if (null != permissionBean) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus = permissionBean.getChildMenus();
            if (childMenus != null && childMenus.size() > 0) {
                // Only the first child menu is consulted. If there are none, childBeans stays null
                // and both gated actions show the no-permission toast.
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) childMenus.get(0).getChildMenus();
            }
        }
        // Divider is 1dp thick with 16dp insets on both sides.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // Scoped to this fragment. It must exist before onEnterAnimationEnd attaches its observers
        // and issues the first query.
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        // Items are identified by id, while contents count as equal only when both sides are the
        // same object reference.
        mAdapter = new ShiftReportAdapter(new DiffUtil.ItemCallback<ShiftReportBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ShiftReportBean.RecordsBean oldItem, ShiftReportBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ShiftReportBean.RecordsBean oldItem, ShiftReportBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh immediately turns the spinner off again, so it only flashes while the
                // query is posted.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        // The add button scans childBeans for the entry named "新增". When found, it opens the add
        // screen with the current building list.
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != childBeans && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("新增")) {
                            addClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("buildingListBean", buildingListBean);
                            start(AddOrEditShiftFrag.getInstance(bundle));
                        }
                    }
                    // When no matching entry was found, a no-permission toast is shown instead of
                    // navigating.
                    if (!addClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    /**
     * Re-issues the current query unchanged and returns the list to the top.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        // Setting this value is how every query on this screen is issued. Results arrive through
        // getShiftListLD, observed in onEnterAnimationEnd.
        mViewModel.getShiftLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Only a false value hides the dialog that showPopupWindow opens through showDialog before
        // filtering.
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

        // Each new PagedList hides the empty view and shows the list again; only event type 54
        // switches back to the empty view.
        mViewModel.getShiftListLD().observe(this, new Observer<PagedList<ShiftReportBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ShiftReportBean.RecordsBean> recordsBeans) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });

        // Opening a record requires the entry named "交班上报详情". That entry is forwarded as
        // "menuBean" together with the record and the building list, so the detail screen can
        // check its own permissions.
        mAdapter.setOnItemClickListener(new ShiftReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ShiftReportBean.RecordsBean model) {
                if (null != childBeans && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("交班上报详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean", childBean);
                            bundle.putParcelable("model", model);
                            bundle.putParcelable("buildingListBean", buildingListBean);
                            start(ShiftReportDescFrag.getInstance(bundle));
                        }
                    }
                    if (!descClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });

        // A null result is ignored, so the previous building list stays in use.
        mViewModel.getMeasureConditionsLD().observe(this, new Observer<MeasureConditionBean>() {
            @Override
            public void onChanged(@Nullable MeasureConditionBean measureConditionBean) {
                if (measureConditionBean != null) {
                    buildingListBean = measureConditionBean;
                }
            }
        });
        // Loads the building conditions, then issues the first query. orgId comes from preferences
        // and is the only key no filter action ever removes.
        mViewModel.getMeasureConditions();
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getShiftLiveData().setValue(mParam);
    }

    @OnClick(R.id.consult)
    void selectBuilding() {
        // Cleared first so repeated opens do not append duplicate rows.
        if (buildingData.size() > 0) {
            buildingData.clear();
        }
        List<MeasureConditionBean.BuildingBean> records = buildingListBean.getRecords();
        // With no buildings, only a toast appears and no popup opens.
        if (records.size() > 0) {
            CustomerFilterModel model = new CustomerFilterModel();
            // The stored value is a row position, not an id. For example, a stored 2 highlights
            // records[1], and a missing key defaults to 0, which highlights "all".
            model.isSelect = SPUtils.getInstance("syyl").getInt("buildingName", 0) == 0;
            model.leftText = "全部";
            model.leftId = 0;
            buildingData.add(model);
            for (int j = 0; j < records.size(); j++) {
                CustomerFilterModel buildModel = new CustomerFilterModel();
                buildModel.isSelect = SPUtils.getInstance("syyl").getInt("buildingName", 0) == (j + 1);
                buildModel.leftText = records.get(j).getName();
                buildModel.leftId = records.get(j).getId();
                buildingData.add(buildModel);
            }
            showPopupWindow(buildingData, 1, mBuildingIcon, buildingTv);
        } else {
            ToastUtils.showShort("无数据");
        }
    }

    @OnClick(R.id.willing)
    void selectFloor() {
        // Units depend on a chosen building, so with floorId 0 the popup is not offered.
        if (floorId != 0) {
            if (unitData.size() > 0) {
                unitData.clear();
            }
            List<MeasureConditionBean.BuildingBean> records = buildingListBean.getRecords();
            if (records.size() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    // The unit list comes from the building whose id equals floorId. If that
                    // building has no units, unitData stays empty and the popup opens with no
                    // rows.
                    if (records.get(i).getId() == floorId) {
                        flatsBuildingItems = records.get(i).getFlatsBuildingItems();
                        if (flatsBuildingItems.size() > 0) {
                            CustomerFilterModel model = new CustomerFilterModel();
                            model.leftText = "全部";
                            model.leftId = 0;
                            // Highlighting works as in selectBuilding, using the stored "unitName"
                            // position.
                            model.isSelect = SPUtils.getInstance("syyl").getInt("unitName", 0) == 0;
                            unitData.add(model);
                            for (int j = 0; j < flatsBuildingItems.size(); j++) {
                                CustomerFilterModel unitModel = new CustomerFilterModel();
                                unitModel.isSelect = SPUtils.getInstance("syyl").getInt("unitName", 0) == (j + 1);
                                unitModel.leftText = flatsBuildingItems.get(j).getName();
                                unitModel.leftId = flatsBuildingItems.get(j).getId();
                                unitData.add(unitModel);
                            }
                        }
                    }
                }
                showPopupWindow(unitData, 2, mUnitIcon, unitTv);
            }
        } else {
            ToastUtils.showShort("请先选择楼栋");
        }
    }

    @OnClick(R.id.count)
    void selectTime() {
        // The header switches to its expanded style while the time popup is open; the dismiss
        // listener below restores it.
        mTimeIcon.setImageResource(R.mipmap.icon_filter_shrink);
        timeTv.setTextColor(getResources().getColor(R.color.color_ff7b29));
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_estimated_time, null);

        final BookingPopWindowContent content = new BookingPopWindowContent(_mActivity, contentView);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        // Uses a darker overlay than the building and unit popups.
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnConfirmListener(new BookingPopWindowContent.OnConfirmListener() {
            @Override
            public void onConfirm(int datePosition, int statusPosition, String cusBeginDate, String cusEndData) {
                // At least one preset, status choice or custom date must be picked. Otherwise the
                // popup stays open with a prompt.
                if (datePosition == -1 && statusPosition == -1 && TextUtils.isEmpty(cusBeginDate) && TextUtils.isEmpty(cusEndData)) {
                    ToastUtils.showShort("请选择查询条件");
                } else {
                    pop.dismiss();
                    handleMoreFilter(datePosition, cusBeginDate, cusEndData);
                }
            }
        });

        content.setOnDismissListener(new BookingPopWindowContent.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });

        // Runs on every dismissal, including confirm and close, and resets the time header style.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTimeIcon.setImageResource(R.mipmap.icon_filter_expand);
                timeTv.setTextColor(getResources().getColor(R.color.color_666666));
            }
        });
    }


    /**
     * type 1 handles building choices and type 2 unit choices. icon and textView belong to the
     * header that opened the popup and are restyled while it is shown.
     */
    private void showPopupWindow(List<CustomerFilterModel> data, final int type, final ImageView icon, final TextView textView) {
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        final CustomerFilterContent content = new CustomerFilterContent(view, data);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#77000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnItemClickListener(new CustomerFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                switch (type) {
                    case 1:
                        // Row 0 is the "all" entry, so its key is removed rather than set to 0.
                        if (position == 0) {
                            textView.setText("全部楼栋");
                            mParam.remove("floorId");
                            floorId = 0;
                        } else {
                            floorId = model.leftId;
                            mParam.put("floorId", model.leftId);
                            textView.setText(model.leftText);
                        }
                        // Units belong to a building, so a new building choice resets the unit
                        // filter in the map, the label and the stored position.
                        unitTv.setText("全部单元");
                        mParam.remove("unitId");
                        unitId = 0;
                        SPUtils.getInstance("syyl").remove("unitName");
                        // Stores the row position that selectBuilding compares against j+1 on the
                        // next open.
                        SPUtils.getInstance("syyl").put("buildingName", position);
                        break;
                    case 2:
                        if (position == 0) {
                            textView.setText("全部单元");
                            mParam.remove("unitId");
                            unitId = 0;
                        } else {
                            mParam.put("unitId", model.leftId);
                            textView.setText(model.leftText);
                            unitId = model.leftId;
                        }
                        SPUtils.getInstance("syyl").put("unitName", position);
                        break;
                    default:
                        break;
                }
                // Shows a dialog that the loading observer hides when loading becomes false. Then
                // the query is re-issued with the updated map.
                showDialog();
                mViewModel.getShiftLiveData().setValue(mParam);
                mRecyclerView.scrollToPosition(0);
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.icon_filter_expand);
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_666666, _mActivity));
            }
        });
    }

    /**
     * 交班上报时间筛选
     */
    @SuppressLint("SimpleDateFormat")
    private void handleMoreFilter(int datePosition, String cusBeginDate, String cusEndData) {
        // Presets above 1 set a range ending today. Position 2 means today only. Position 3 means
        // today minus 6 days, which is seven calendar days counting today. Any higher position
        // means today minus 30 days.
        if (datePosition > 1) {
            // Dates are sent as yyyy-MM-dd strings in the device's default time zone.
            String curDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            switch (datePosition) {
                case 1:
                    timeTv.setText("全部时间");
                    mParam.remove("beginDate");
                    mParam.remove("endDate");
                    break;
                case 2:
                    mParam.put("beginDate", curDate);
                    mParam.put("endDate", curDate);
                    timeTv.setText("当天");
                    break;
                case 3:
                    calendar.add(Calendar.DATE, -6);
                    Date time2 = calendar.getTime();
                    String weekDay = new SimpleDateFormat("yyyy-MM-dd").format(time2);
                    mParam.put("beginDate", weekDay);
                    mParam.put("endDate", curDate);
                    timeTv.setText("一周内");
                    break;
                default:
                    calendar.add(Calendar.DATE, -30);
                    Date time3 = calendar.getTime();
                    String monthDay = new SimpleDateFormat("yyyy-MM-dd").format(time3);
                    LogUtils.e("一月内=" + monthDay);
                    mParam.put("beginDate", monthDay);
                    mParam.put("endDate", curDate);
                    timeTv.setText("一月内");
                    break;
            }
        } else {
            // A position of 1 or less clears the date range, unless custom dates follow below.
            timeTv.setText("全部时间");
            mParam.remove("beginDate");
            mParam.remove("endDate");
        }

        //自定义时间
        if (!TextUtils.isEmpty(cusBeginDate) && !TextUtils.isEmpty(cusEndData)) {
            // Custom dates are applied after the preset, so they override it whenever both strings
            // are non-empty. The label then reads "begin至end".
            mParam.put("beginDate", cusBeginDate);
            mParam.put("endDate", cusEndData);
            timeTv.setText(cusBeginDate + "至" + cusEndData);
        }
        // The query is re-issued even when only the label changed, and the list scrolls to the
        // top.
        mViewModel.getShiftLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.searchName)
    void clickSearch() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("buildingListBean", buildingListBean);
        bundle.putParcelableArrayList("childBeans", childBeans);
        // The search screen gets the building list and the permission entries so it can apply the
        // same access checks.
        start(SearchShiftFrag.getInstance(bundle));
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Type 54 swaps the list for the empty view.
        if (model.getType() == 54) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 56) {
            mParam.remove("floorId");
            mParam.remove("unitId");
            mParam.remove("beginDate");
            mParam.remove("endDate");
            floorId = 0;
            unitId = 0;
            buildingTv.setText("全部楼栋");
            unitTv.setText("全部单元");
            timeTv.setText("全部时间");
            clearData();
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views, stops event delivery and clears the stored filter state, so a new
        // instance opens with "all" highlighted.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        clearData();
    }

    /**
     * Removes the stored date keys and the building and unit row positions from the "syyl"
     * preferences.
     */
    private void clearData() {
        SPUtils.getInstance("syyl").remove("bookCurrentEndDate");
        SPUtils.getInstance("syyl").remove("bookCurrentBeginDate");
        SPUtils.getInstance("syyl").remove("bookDatePosition");
        SPUtils.getInstance("syyl").remove("buildingName");
        SPUtils.getInstance("syyl").remove("unitName");
    }
}
