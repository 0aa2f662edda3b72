/*
 * Shows the rooms of the current organisation that have a linked occupant, and lets the user
 * filter them by building, unit and room status. Arguments passed in on attach carry a permission
 * menu, which decides whether tapping a row may open the detail screen. Once the enter animation
 * ends, the view model is observed and the building/unit conditions and the first room page are
 * requested. Each filter popup edits the shared query map mParam and requests the list again. The
 * chosen popup positions are kept in the "syyl" preferences so reopened popups show them as
 * selected, and those keys are cleared when the fragment is destroyed.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.BackgroundDarkPopupWindow;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.UtilityAdapter;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.RoomMsgBean;
import com.aldemex.sy.care.org.model.UtilityListBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that renders the room list and drives its three drop-down filters. View fields are
 * injected by ButterKnife in initChildView and released in onDestroy.
 */
public class UtilityManageFrag extends BaseFrag {
    private Unbinder mUnbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.searchContainer)
    RLinearLayout searchContainer;
    @BindView(R.id.consult)
    TextView buildingTv;
    @BindView(R.id.willing)
    TextView unitTv;
    @BindView(R.id.count)
    TextView statusTv;
    @BindView(R.id.moreContainer)
    View moreContainer;
    @BindView(R.id.searchName)
    TextView searchName;
    @BindView(R.id.moreIcon)
    ImageView moreIcon;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.consultIcon)
    ImageView mBuildingIcon;
    @BindView(R.id.willingIcon)
    ImageView mUnitIcon;
    @BindView(R.id.countIcon)
    ImageView mStatusIcon;
    @BindView(R.id.divider)
    View dividerView;
    /**
     * floorId is the id of the chosen building, and 0 means no building is chosen; selectFloor
     * refuses to open the unit popup while it is 0. unitId mirrors the chosen unit the same way.
     */
    private int floorId, unitId;
    /**
     * Set when a row tap finds the detail menu; checked after the search to decide whether to show
     * the no-permission toast.
     */
    private boolean descClick;
    /**
     * Query sent with every getRoomMsg call: "orgId" plus the optional "buildingId",
     * "buildingItemId" and "roomStatus" keys that the filters add or remove.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    private ApartmentViewModel mViewModel;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private UtilityAdapter mAdapter;
    private List<UtilityListBean> mData = new ArrayList<>();
    /**
     * Building and unit tree from getMeasureConditions; it starts as an empty bean and is replaced
     * when the conditions LiveData delivers a non-null value.
     */
    private MeasureConditionBean buildingListBean = new MeasureConditionBean();
    private List<CustomerFilterModel> buildingData = new ArrayList<>();
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> flatsBuildingItems;
    private List<CustomerFilterModel> unitData = new ArrayList<>();

    /**
     * Creates the fragment with a bundle that should contain a "menuBean" parcelable, which
     * onAttach reads.
     */
    public static UtilityManageFrag getInstance(Bundle bundle) {
        UtilityManageFrag fragment = new UtilityManageFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The permission menu must be read here, before initChildView calls initRefreshLayout,
        // because that method derives childBeans from it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_customer_manage, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The header labels set below are the same defaults that the popup handler writes back
        // when a filter is reset to its first entry.
        setTitle("水电管理",R.color.color_333333,true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        searchContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        moreContainer.setVisibility(View.GONE);
        buildingTv.setText("全部楼栋");
        unitTv.setText("全部单元");
        statusTv.setText("房间状态");
        searchName.setText("请输入搜索");
        initRefreshLayout();
        return rootView;
    }

    /**
     * Builds the list once the views are bound. It takes the children of the first child menu as
     * childBeans, which the row-click handler searches for the detail permission. It then adds a
     * 1dp divider inset 16dp on both sides and attaches an adapter backed by mData, so changes to
     * mData appear through the adapter.
     */
    private void initRefreshLayout() {
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus =
                    permissionBean.getChildMenus();
            if (childMenus != null && childMenus.size() > 0) {
                childBeans = (ArrayList) childMenus.get(0).getChildMenus();
            }
        }
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        mAdapter = new UtilityAdapter(R.layout.item_utility, mData, _mActivity);

        mRecyclerView.setAdapter(mAdapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * Re-requests with the current mParam, so a pull-to-refresh keeps whatever building, unit and
     * status filters are active.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getRoomMsg(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Subscriptions are made here, after the transition, so the loading dialog and the first
     * request do not run during the enter animation.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false loading value matters here: it closes the dialog opened by
                // showDialog before each request.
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
        mViewModel.getMeasureConditionsLD().observe(this, new Observer<MeasureConditionBean>() {
            @Override
            public void onChanged(@Nullable MeasureConditionBean measureConditionBean) {
                if (measureConditionBean != null) {
                    buildingListBean = measureConditionBean;
                }
            }
        });
        // Requested once; the result fills buildingListBean, which both the building popup and the
        // unit popup read.
        mViewModel.getMeasureConditions();
        mViewModel.getRoomMsgLD().observe(this, new Observer<RoomMsgBean>() {
            @Override
            public void onChanged(@Nullable RoomMsgBean roomMsgBean) {
                // Flattens records, then building items, then rooms into one row per room. For
                // example, a record with one building item holding room A (with relateObj, a
                // customer member and two others) and room B (no relateObj) yields a single row
                // for A with three members, and B is skipped.
                List<RoomMsgBean.RecordsBean> records = roomMsgBean.getRecords();
                if (mData.size() > 0) {
                    // mData is the adapter's backing list, so it is cleared in place and rebuilt
                    // instead of being replaced.
                    mData.clear();
                }
                if (records != null && records.size() > 0) {
                    for (RoomMsgBean.RecordsBean recordsBean : records) {
                        List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean> flatsBuildingItems = recordsBean.getFlatsBuildingItems();
                        if (flatsBuildingItems != null && flatsBuildingItems.size() > 0) {
                            for (RoomMsgBean.RecordsBean.FlatsBuildingItemsBean itemsBean : flatsBuildingItems) {
                                List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean> roomList = itemsBean.getFlatsRoomList();
                                if (roomList != null && roomList.size() > 0) {
                                    for (RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean listBean : roomList) {
                                        UtilityListBean model = new UtilityListBean();
                                        model.setRoomName(listBean.getName());
                                        model.setStatus(listBean.getRoomStatus());
                                        model.setRoomId(listBean.getId());
                                        RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean relateObj = listBean.getRelateObj();
                                        List<UtilityListBean.MemberBean> memberList = new ArrayList<>();
                                        if (relateObj != null) {
                                            // The occupancy's flats name overrides the plain room
                                            // name set a few lines above.
                                            model.setRoomName(relateObj.getFlatsName());
                                            model.setMemberId(relateObj.getMemberId());
                                            model.setSignId(relateObj.getId());
                                            RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean.CustomerMemberBean member = relateObj.getCustomerMember();
                                            if (member != null) {
                                                UtilityListBean.MemberBean memberBean = new UtilityListBean.MemberBean();
                                                memberBean.setName(member.getName());
                                                memberBean.setSex(member.getSex());
                                                memberBean.setAge(member.getAge());
                                                memberList.add(memberBean);
                                            }
                                            // The main customer member is added first, so it
                                            // always leads memberList, followed by the other
                                            // occupants in server order.
                                            List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean.CustomerOtherBean> other
                                                    = relateObj.getCustomerOther();
                                            if (other != null && other.size() > 0) {
                                                for (RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean.CustomerOtherBean otherBean : other) {
                                                    UtilityListBean.MemberBean memberBean = new UtilityListBean.MemberBean();
                                                    memberBean.setName(otherBean.getName());
                                                    memberBean.setSex(otherBean.getSex());
                                                    memberBean.setAge(otherBean.getAge());
                                                    memberList.add(memberBean);
                                                }
                                            }
                                            model.setMemberList(memberList);
                                            mData.add(model);
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // Records can all lack relateObj, which leaves mData empty, so the empty view
                    // is chosen from the final row count and not from the record count.
                    mEmptyView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                    mRecyclerView.setVisibility(mData.size() > 0 ? View.VISIBLE : View.GONE);
                    mAdapter.setNewData(mData);
                } else {
                    // With no records the adapter is not reset, so the list is hidden behind the
                    // empty view while it still holds its previous rows.
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        showDialog();
        // The organisation id is the one filter that is always present; the popups never remove
        // it.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getRoomMsg(mParam);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX menusBean : childBeans) {
                        if (menusBean.getName().equals("水电管理详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menusBean", menusBean);
                            bundle.putParcelable("model", mData.get(position));
                            start(UtilityDescFrag.getInstance(bundle));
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

    }

    /**
     * Rebuilds the building choices on each open. Entry 0 is the "all" option with id 0, and
     * building j sits at position j + 1. The stored "buildingName" position marks the selected
     * entry: if it holds 2, the second building (records index 1) is highlighted.
     */
    @OnClick(R.id.consult)
    void selectBuilding() {
        if (buildingData.size() > 0) {
            buildingData.clear();
        }
        List<MeasureConditionBean.BuildingBean> records = buildingListBean.getRecords();
        if (records.size() > 0) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.isSelect = SPUtils.getInstance("syyl").getInt("buildingName", 0) == 0;
            model.leftText = "全部";
            model.leftId = 0;
            buildingData.add(model);
            for (int j = 0; j < records.size(); j++) {
                CustomerFilterModel buildModel = new CustomerFilterModel();
                buildModel.isSelect = SPUtils.getInstance("syyl").getInt("buildingName", 0) == j + 1;
                buildModel.leftText = records.get(j).getName();
                buildModel.leftId = records.get(j).getId();
                buildingData.add(buildModel);
            }
            // Type 1 tells the popup handler to treat the pick as a building.
            showPopupWindow(buildingData, 1, mBuildingIcon, buildingTv);
        } else {
            ToastUtils.showShort("无数据");
        }
    }

    /**
     * Lists the units of the building whose id equals floorId, using the same layout: "all" at
     * position 0 and unit j at position j + 1, with selection restored from "unitName".
     */
    @OnClick(R.id.willing)
    void selectFloor() {
        if (floorId != 0) {
            if (unitData.size() > 0) {
                unitData.clear();
            }
            List<MeasureConditionBean.BuildingBean> records = buildingListBean.getRecords();
            if (records.size() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    // If no building matches floorId, unitData stays empty and an empty popup is
                    // still shown.
                    if (records.get(i).getId() == floorId) {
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
                showPopupWindow(unitData, 2, mUnitIcon, unitTv);
            }
        } else {
            ToastUtils.showShort("请先选择楼栋");
        }
    }

    /**
     * Room status options come from the roomStatus string array, and each option's id is its array
     * index. Position 0 is treated as no status filter; picking index 2 sends roomStatus 2.
     */
    @OnClick(R.id.count)
    void selectStatus() {
        List<CustomerFilterModel> data = new ArrayList<>();

        String[] status = ResourceUtil.getStringArray(R.array.roomStatus, _mActivity);
        for (int i = 0; i < status.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.setLeftId(i);
            model.setLeftText(status[i]);
            data.add(model);
        }
        showPopupWindow(data, 3, mStatusIcon, statusTv);
    }

    /**
     * type: 1.楼栋筛选 2.单元筛选 3.房间状态筛选
     */
    private void showPopupWindow(List<CustomerFilterModel> data, final int type, final ImageView icon, final TextView
            textView) {
        // While the popup is open, the filter's arrow and label switch to the highlighted look;
        // the dismiss listener below restores them.
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        CustomerFilterContent content = new CustomerFilterContent(view, data);
        final BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#77000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        // The dark overlay and the drop-down both anchor to the divider under the filter bar, so
        // the list above stays visible and only the area below is dimmed.
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);

        content.setOnItemClickListener(new CustomerFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // Position 0 is always the reset entry. Choosing it removes that filter's key from
                // mParam; any other position stores the model's id under the filter's key.
                switch (type) {
                    case 1:
                        if (position == 0) {
                            textView.setText("全部楼栋");
                            mParam.remove("buildingId");
                            floorId = 0;
                        } else {
                            floorId = model.leftId;
                            mParam.put("buildingId", model.leftId);
                            textView.setText(model.leftText);
                        }
                        // Units belong to a building, so any building pick, including "all",
                        // resets the unit label, drops "buildingItemId" and forgets the stored
                        // unit position.
                        unitTv.setText("全部单元");
                        mParam.remove("buildingItemId");
                        unitId = 0;
                        SPUtils.getInstance("syyl").remove("unitName");
                        // The popup position, not the building id, is stored, because
                        // selectBuilding compares it against list positions.
                        SPUtils.getInstance("syyl").put("buildingName", position);
                        break;
                    case 2:
                        if (position == 0) {
                            textView.setText("全部单元");
                            mParam.remove("buildingItemId");
                            unitId = 0;
                        } else {
                            mParam.put("buildingItemId", model.leftId);
                            textView.setText(model.leftText);
                            unitId = model.leftId;
                        }
                        SPUtils.getInstance("syyl").put("unitName", position);
                        break;
                    case 3:
                        if (position == 0) {
                            textView.setText("房间状态");
                            mParam.remove("roomStatus");
                        } else {
                            mParam.put("roomStatus", model.leftId);
                            textView.setText(model.leftText);

                        }
                        break;
                }
                // Every pick re-queries with the updated map, scrolls back to the top and closes
                // the popup, which in turn fires the dismiss listener.
                showDialog();
                mViewModel.getRoomMsg(mParam);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and the EventBus registration made in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Clearing the stored positions makes the next instance open its popups with "all"
        // preselected, matching the default header labels.
        SPUtils.getInstance("syyl").remove("buildingName");
        SPUtils.getInstance("syyl").remove("unitName");
    }


}
