/*
 * Shows a paged list of travel-companion records and lets the user narrow it by building, unit,
 * room and outing date. Every filter change edits the shared mParam map and sets it again into
 * HouseKeeperViewModel's params LiveData; the fragment observes the companion-list LiveData and
 * submits each PagedList to TravelCompanionAdapter. Building, unit and room choices come from
 * ApartmentViewModel's measure conditions. The popup position picked in each filter is stored in
 * the "syyl" SPUtils store so that a reopened popup marks it, and clearData wipes these positions.
 * The add, detail and search actions depend on the permission child menus passed in the "menuBean"
 * argument. The first query is sent only from onEnterAnimationEnd, after all observers are
 * attached.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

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
import com.aldemex.sy.care.org.adapter.TravelCompanionAdapter;
import com.aldemex.sy.care.org.manager.BookingPopWindowContent;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;
import com.aldemex.sy.care.org.viewmodel.HouseKeeperViewModel;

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
 * 出行陪伴
 */
public class TravelCompanionFrag extends BaseFrag {
    private HouseKeeperViewModel mViewModel;
    private Unbinder mUnbinder;
    private TravelCompanionAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.divider)
    View dividerView;
    /**
     * Query parameters for the list. "orgId" is put once at startup and kept; the filters add or
     * remove "floorId" (which holds the building id), "unitId", "roomId", "beginDate" and
     * "endDate". The same map object is set into the params LiveData on every reload.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    @BindView(R.id.buildContainer)
    View buildingContainer;
    @BindView(R.id.building)
    TextView building;
    @BindView(R.id.buildingIcon)
    ImageView buildingIcon;
    @BindView(R.id.floorContainer)
    View floorContainer;
    @BindView(R.id.floorName)
    TextView floorName;
    @BindView(R.id.floorIcon)
    ImageView floorIcon;
    @BindView(R.id.roomContainer)
    View roomContainer;
    @BindView(R.id.roomName)
    TextView roomName;
    @BindView(R.id.roomIcon)
    ImageView roomIcon;
    @BindView(R.id.moreContainer)
    View moreContainer;
    @BindView(R.id.moreIcon)
    ImageView dateIcon;
    @BindView(R.id.date)
    TextView dateTv;
    //楼栋id
    private int buildingId;
    /**
     * Units of the building matched in the last selectFloor call. selectRoom reads this list, and
     * unitId can only become non-zero after a unit popup built from it.
     */
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> flatsBuildingItems;
    //单元id
    private int unitId;
    /**
     * Popup rows rebuilt each time a filter opens. Row 0 is always a leading entry with id 0, and
     * row j+1 maps to source item j.
     */
    private List<CustomerFilterModel> buildingData = new ArrayList<>();
    private List<CustomerFilterModel> unitData = new ArrayList<>();
    private List<CustomerFilterModel> roomData = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced only by a non-null result from ApartmentViewModel,
     * so the filters read from whichever conditions arrived last.
     */
    private MeasureConditionBean buildingListBean = new MeasureConditionBean();
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    /**
     * Set inside the permission loops when a matching menu name is found; the check after each
     * loop uses them to decide whether to show the no-permission toast.
     */
    private boolean addClick,descClick;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    /**
     * Second-level menus under the first child menu of permissionBean. Their names decide whether
     * add, detail and search are allowed.
     */
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private ApartmentViewModel apartmentViewModel;
    /**
     * The bundle is expected to hold a "menuBean" parcelable with the permission menu for this
     * screen.
     */
    public static TravelCompanionFrag getInstance(Bundle bundle) {
        TravelCompanionFrag fragment = new TravelCompanionFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before initChildView, so permissionBean is already set when initListener reads it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is undone in onDestroy; until then onDataEmpty receives EventModel posts.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_travel_companion, container, false);
        // The binding must happen before initListener and initRefreshLayout, because both use the
        // bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("出行陪伴", R.color.color_333333, true);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Both view models are scoped to this fragment, so their LiveData lives and is observed
        // only while this fragment does.
        mViewModel = ViewModelProviders.of(this).get(HouseKeeperViewModel.class);
        apartmentViewModel=ViewModelProviders.of(this).get(ApartmentViewModel.class);
        initListener();
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    /**
     * Extracts the permission menus, then sets up the list divider, the adapter and the add
     * button. The adapter must exist before onEnterAnimationEnd attaches its item listener.
     */
    private void initListener() {
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus = permissionBean.getChildMenus();
            if (childMenus != null && childMenus.size() > 0) {
                // The cast requires the returned list to be an ArrayList, because clickSearch
                // later passes it to putParcelableArrayList.
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) childMenus.get(0).getChildMenus();
            }
        }
        // Draws a 1dp divider inset 16dp from both sides between rows.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mAdapter = new TravelCompanionAdapter(new DiffUtil.ItemCallback<TravelCompanionBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(TravelCompanionBean.RecordsBean oldItem, TravelCompanionBean.RecordsBean newItem) {
                // Two records are treated as the same row when their ids match.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(TravelCompanionBean.RecordsBean oldItem, TravelCompanionBean.RecordsBean newItem) {
                // Contents count as unchanged only for the same object reference, so a reloaded
                // record with an equal id is still rebound.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no permission child menus at all, the add screen is never opened.
                if (childBeans==null||childBeans.size()<=0){
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    return;
                }
                // Starts AddCompanionFrag once for every child menu named "新增"; if none matches
                // and addClick is still false, the toast below is shown.
                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                    if (childBean.getName().equals("新增")) {
                        addClick = true;
                        start(new AddCompanionFrag());
                    }
                }
                if (!addClick) {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and turned straight off in refresh, so it does not
                // wait for the load to finish.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * Reloads by setting the unchanged parameter map again, which the view model treats as a new
     * request, then scrolls back to the first row.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Only a false value acts; it hides the dialog that a popup selection opens with
        // showDialog.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });
        // Any new PagedList, even an empty one, shows the list and hides the empty view; the empty
        // state is switched on only by the EventBus type 1 event.
        mViewModel.getCompanionListLD().observe(this, new Observer<PagedList<TravelCompanionBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<TravelCompanionBean.RecordsBean> recordsBeans) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        apartmentViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // The detail screen receives both the matching permission child and the tapped record,
        // under the same "menuBean" key this fragment reads.
        mAdapter.setOnItemClickListener(new TravelCompanionAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, TravelCompanionBean.RecordsBean model) {
                if (childBeans==null||childBeans.size()<=0){
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    return;
                }
                // As with add, a detail screen is started for every child named "出行陪伴详情".
                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                    if (childBean.getName().equals("出行陪伴详情")) {
                        descClick = true;
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("menuBean",childBean);
                        bundle.putParcelable("model",model);
                        start(TravelCompanionDescFrag.getInstance(bundle));
                    }
                }
                if (!descClick) {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
        apartmentViewModel.getMeasureConditionsLD().observe(this, new Observer<MeasureConditionBean>() {
            @Override
            public void onChanged(@Nullable MeasureConditionBean measureConditionBean) {
                if (measureConditionBean!=null){
                    buildingListBean=measureConditionBean;
                }
            }
        });
        // Requests the building data that the three location filters need; until it arrives they
        // read the empty default bean.
        apartmentViewModel.getMeasureConditions();
        // orgId is read from the "syyl" store and is never removed by the filters or the reset.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // Sends the first query; the observers above are already attached, so its result is not
        // missed.
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    /**
     * 选择楼栋
     */
    @OnClick(R.id.buildContainer)
    void selectBuilding() {
        // The stored "buildingName" is a popup position, not an id. Position 0 marks the leading
        // entry, and a stored 2, for example, marks records.get(1).
        if (buildingData.size() > 0) {
            buildingData.clear();
        }
        List<MeasureConditionBean.BuildingBean> records = buildingListBean.getRecords();
        if (records.size() > 0) {
            CustomerFilterModel customerFilterModel = new CustomerFilterModel();
            customerFilterModel.isSelect = SPUtils.getInstance("syyl").getInt("buildingName", 0) == 0;
            customerFilterModel.leftText = "全部";
            customerFilterModel.leftId = 0;
            buildingData.add(customerFilterModel);
            for (int j = 0; j < records.size(); j++) {
                CustomerFilterModel model = new CustomerFilterModel();
                model.isSelect = SPUtils.getInstance("syyl").getInt("buildingName", 0) == j + 1;
                model.leftText = records.get(j).getName();
                model.leftId = records.get(j).getId();
                buildingData.add(model);
            }
            // The popup opens only when building records exist; otherwise a toast is shown.
            showPopupWindow(buildingData, 1, buildingIcon, building);
        }else {
            ToastUtils.showShort("无数据");
        }
    }

    @OnClick(R.id.floorContainer)
    void selectFloor() {
        // A unit list needs a concrete building. buildingId is 0 both at start and after the
        // leading entry is chosen.
        if (buildingId == 0) {
            ToastUtils.showShort("请先选择楼栋");
            return;
        }
        if (unitData.size() > 0) {
            unitData.clear();
        }
        List<MeasureConditionBean.BuildingBean> records = buildingListBean.getRecords();
        if (records.size() > 0) {
            // Finds the chosen building by id and copies its units into flatsBuildingItems for the
            // later room popup.
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId() == buildingId) {
                    flatsBuildingItems = records.get(i).getFlatsBuildingItems();
                    if (flatsBuildingItems.size() > 0) {
                        CustomerFilterModel model = new CustomerFilterModel();
                        model.leftText = "全部";
                        model.leftId = 0;
                        model.isSelect = SPUtils.getInstance("syyl").getInt("unitName", 0) == 0;
                        unitData.add(model);
                        for (int j = 0; j < flatsBuildingItems.size(); j++) {
                            CustomerFilterModel unitModel = new CustomerFilterModel();
                            unitModel.isSelect = SPUtils.getInstance("syyl").getInt("unitName", 0) == j + 1;
                            unitModel.leftText = flatsBuildingItems.get(j).getName();
                            unitModel.leftId = flatsBuildingItems.get(j).getId();
                            unitData.add(unitModel);
                        }
                    }
                }
            }
            // The popup opens even when no building matched or it has no units; it then shows an
            // empty list.
            showPopupWindow(unitData, 2, floorIcon, floorName);
        }
    }

    @OnClick(R.id.roomContainer)
    void selectRoom() {
        if (unitId == 0) {
            ToastUtils.showShort("请先选择单元");
            return;
        }
        if (roomData.size() > 0) {
            roomData.clear();
        }
        // Uses the unit list kept by selectFloor and finds the chosen unit by id to build its room
        // rows.
        for (int i = 0; i < flatsBuildingItems.size(); i++) {
            if (flatsBuildingItems.get(i).getId() == unitId) {
                List<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> roomList = flatsBuildingItems.get(i).getFlatsRoomList();
                if (roomList.size() > 0) {
                    CustomerFilterModel model = new CustomerFilterModel();
                    model.isSelect = SPUtils.getInstance("syyl").getInt("roomName", 0) == 0;
                    model.leftText = "全部";
                    model.leftId = 0;
                    roomData.add(model);
                    for (int j = 0; j < roomList.size(); j++) {
                        CustomerFilterModel roomModel = new CustomerFilterModel();
                        roomModel.isSelect = SPUtils.getInstance("syyl").getInt("roomName", 0) == j + 1;
                        roomModel.leftText = roomList.get(j).getName();
                        roomModel.leftId = roomList.get(j).getId();
                        roomData.add(roomModel);
                    }
                }
            }
        }
        showPopupWindow(roomData, 3, roomIcon, roomName);
    }

    /**
     * Opens a dropdown below dividerView for one filter level. type 1 is building, 2 is unit and 3
     * is room. The icon and label stay highlighted while it is open and are reset in the dismiss
     * listener.
     */
    private void showPopupWindow(List<CustomerFilterModel> data, int type, ImageView icon, TextView textView) {
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        CustomerFilterContent content = new CustomerFilterContent(view, data);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the popup spans the full
        // width and wraps its content's height.
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, -1,
                -2);
        pop.setFocusable(true);
        // A background drawable together with focusable lets an outside touch or the back key
        // close the popup.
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
                    // A new building makes the unit and room picks stale, so both are reset in
                    // mParam, in the store and in their labels. Choosing row 3, for example,
                    // stores buildingName=3 and puts that row's id under "floorId".
                    case 1:
                        if (position == 0) {
                            textView.setText("全部楼栋");
                            mParam.remove("floorId");
                            buildingId = 0;
                        } else {
                            buildingId = model.leftId;
                            mParam.put("floorId", model.leftId);
                            textView.setText(model.leftText);
                        }
                        floorName.setText("全部单元");
                        mParam.remove("unitId");
                        unitId = 0;
                        SPUtils.getInstance("syyl").remove("unitName");
                        roomName.setText("全部房间");
                        mParam.remove("roomId");
                        SPUtils.getInstance("syyl").remove("roomName");
                        SPUtils.getInstance("syyl").put("buildingName", position);
                        break;
                    // A new unit clears only the room pick; the building stays as it is.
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
                        roomName.setText("全部房间");
                        mParam.remove("roomId");
                        SPUtils.getInstance("syyl").remove("roomName");
                        SPUtils.getInstance("syyl").put("unitName", position);
                        break;
                    case 3:
                        // Row 0 drops the room filter; any other row filters by that room's id.
                        if (position == 0) {
                            textView.setText("全部房间");
                            mParam.remove("roomId");
                        } else {
                            mParam.put("roomId", model.leftId);
                            textView.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("roomName", position);
                        break;
                }
                // Shows the loading dialog before reloading; the loading observer hides it when
                // false arrives.
                showDialog();
                mViewModel.getParamsLiveData().setValue(mParam);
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
     * Opens the date popup. Confirming requires at least one preset or custom date; the content's
     * own dismiss callback closes the window, and the window's dismiss listener restores the icon
     * and text color.
     */
    @OnClick(R.id.moreContainer)
    void selectDate() {
        dateIcon.setImageResource(R.mipmap.icon_filter_shrink);
        dateTv.setTextColor(getResources().getColor(R.color.color_ff7b29));
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_estimated_time, null);
        BookingPopWindowContent content = new BookingPopWindowContent(_mActivity, contentView);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(contentView, -1,
                -2);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#a0000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);
        content.setOnConfirmListener(new BookingPopWindowContent.OnConfirmListener() {
            @Override
            public void onConfirm(int datePosition, int statusPosition, String cusBeginDate, String cusEndData) {
                // -1 positions and empty strings mean nothing was picked, so the popup stays open
                // and no query runs.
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
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dateIcon.setImageResource(R.mipmap.icon_filter_expand);
                dateTv.setTextColor(getResources().getColor(R.color.color_666666));
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void handleMoreFilter(int datePosition, String cusBeginDate, String cusEndData) {
        if (datePosition > 1) {
            // Today's date as yyyy-MM-dd, used as endDate for every preset.
            String s = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            switch (datePosition) {
                case 1:
                    dateTv.setText("全部外出日期");
                    mParam.remove("beginDate");
                    mParam.remove("endDate");
                    break;
                case 2:
                    mParam.put("beginDate", s);
                    mParam.put("endDate", s);
                    dateTv.setText("当天");
                    break;
                case 3:
                    calendar.add(Calendar.DATE, -6);
                    Date time = calendar.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String oneWeek = format.format(time);
                    mParam.put("beginDate", oneWeek);
                    mParam.put("endDate", s);
                    dateTv.setText("一周内");
                    break;
                default:
                    calendar.add(Calendar.DATE, -30);
                    Date oneDate = calendar.getTime();
                    SimpleDateFormat formatOne = new SimpleDateFormat("yyyy-MM-dd");
                    String oneMonth = formatOne.format(oneDate);
                    LogUtils.e("一月内=" + oneMonth);
                    mParam.put("beginDate", oneMonth);
                    mParam.put("endDate", s);
                    dateTv.setText("一月内");
                    break;
            }
        } else {
            dateTv.setText("全部外出日期");
            mParam.remove("beginDate");
            mParam.remove("endDate");
        }
        // A custom range is applied after the preset, so when both dates are present it overrides
        // the preset's dates and label.
        if (!TextUtils.isEmpty(cusBeginDate) && !TextUtils.isEmpty(cusEndData)) {
            mParam.put("beginDate", cusBeginDate);
            mParam.put("endDate", cusEndData);
            dateTv.setText(cusBeginDate + "至" + cusEndData);
        }
        // The query runs with whatever location filters are already in mParam.
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.searchLayout)
    void clickSearch() {
        Bundle bundle=new Bundle();
        // Passes the same permission child menus on to the search screen.
        bundle.putParcelableArrayList("childBeans",childBeans);
        start(SearchCompanionFrag.getInstance(bundle));
    }

    /**
     * Type 1 swaps the list for the empty view. Type 49 resets every location and date filter,
     * both in mParam and in the labels, and clears the stored popup positions before reloading;
     * only orgId is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 49) {
            mParam.remove("floorId");
            mParam.remove("unitId");
            mParam.remove("roomId");
            mParam.remove("beginDate");
            mParam.remove("endDate");
            buildingId = 0;
            unitId = 0;
            building.setText("全部楼栋");
            floorName.setText("全部单元");
            roomName.setText("全部房间");
            dateTv.setText("全部外出日期");
            // Must run before refresh so that the next popup opens with the leading entry marked
            // again.
            clearData();
            refresh();
        }
    }

    /**
     * Unbinds the views, stops the EventBus delivery and wipes the stored filter state, so a new
     * instance of this screen starts unfiltered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        clearData();
    }

    /**
     * Besides the three popup positions it removes the three "book" date keys from the same store.
     */
    private void clearData() {
        SPUtils.getInstance("syyl").remove("bookCurrentEndDate");
        SPUtils.getInstance("syyl").remove("bookCurrentBeginDate");
        SPUtils.getInstance("syyl").remove("bookDatePosition");
        SPUtils.getInstance("syyl").remove("buildingName");
        SPUtils.getInstance("syyl").remove("unitName");
        SPUtils.getInstance("syyl").remove("roomName");
    }
}
