/*
 * Shows one shift handover report taken from the fragment arguments, and lets the user delete it
 * or open it for editing only when the passed permission menu has a matching entry. The arguments
 * are read in onAttach, and the adapter and delete listener are built in initChildView. Loading
 * waits for the enter animation to end. At that point the text fields are filled, the fragment
 * subscribes to ApartmentViewModel's LiveData, and it requests work items and the room list for
 * the report's building and unit. A confirmed, successful delete posts an EventBus event with code
 * 56 and pops this fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ShiftReportItemAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.RoomMsgBean;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.model.WorkItemBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 交班上报详情
 */
public class ShiftReportDescFrag extends BaseFrag {
    /**
     * ButterKnife binds these views in initChildView and releases them through mUnbinder in
     * onDestroy.
     */
    @BindView(R.id.housekeeper)
    TextView housekeeper;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.room)
    TextView room;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private ApartmentViewModel mViewModel;
    /**
     * Request parameters for getRoomMsg. The keys are string literals, which stay strongly
     * reachable, so the entries are not dropped from the weak map.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * The report being shown. Several methods dereference it without a null check, so the
     * arguments must carry "model".
     */
    private ShiftReportBean.RecordsBean model;
    /**
     * Starts empty and is handed to the adapter, then replaced by the room list when it arrives.
     */
    private List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean> mData = new ArrayList<>();
    private ShiftReportItemAdapter mAdapter;
    /**
     * Replaced in onAttach from "buildingListBean". It becomes null if that key is absent but a
     * bundle exists, and is forwarded unchanged to the edit screen.
     */
    private MeasureConditionBean buildingBean = new MeasureConditionBean();
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Action entries of the permission menu. When this is null or empty, both the delete and edit
     * handlers show the no-permission toast.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    /**
     * Set once a matching permission entry is found and never reset in this class, so later clicks
     * skip the no-permission toast.
     */
    private boolean editClick;
    private boolean delClick;
    /**
     * The bundle is expected to hold "model", "buildingListBean" and "menuBean" as Parcelables.
     */
    public static ShiftReportDescFrag getInstance(Bundle bundle) {
        ShiftReportDescFrag fragment = new ShiftReportDescFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading arguments here sets model before initChildView passes it to the adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            buildingBean = bundle.getParcelable("buildingListBean");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    @Nullable
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_shift_report_desc, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("交班上报详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        mRightText.setText("删除");
        mRightText.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so the observers below share one ViewModel instance with the
        // delete call.
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        initListener();
        return view;

    }

    /**
     * This must run after ButterKnife.bind because it uses mRecyclerView. It also copies the menu
     * entries into childMenus for both click handlers.
     */
    private void initListener() {
        if (childBean != null) {
            childMenus = childBean.getChildMenus();
        }
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        // Passes the report and the constant 1 to the adapter along with the initially empty room
        // list.
        mAdapter = new ShiftReportItemAdapter(R.layout.item_shift_msg, mData,_mActivity, model, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop scans every entry for the exact name "删除" and does not stop at the
                // first match. If none matches, delClick stays false and the toast is shown.
                if (childMenus != null && childMenus.size() != 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("删除")) {
                            delClick = true;
                            showDelDialog();
                        }
                    }
                    if (!delClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    /**
     * Only the right-hand confirm button starts deletion. The result comes back through
     * getDelShiftLD, which is observed in onEnterAnimationEnd.
     */
    private void showDelDialog() {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")
                .content("确定要删除该交班上报记录吗?")
                .btnNum(2)
                .titleGone(true)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                // Deletion is keyed only by the report's id.
                mViewModel.deleteShift(model.getId());
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        housekeeper.setText(model.getCreateBy());
        date.setText(model.getWorkshiftDate());
        room.setText(model.getBedName());
        content.setText(model.getRemark());
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the loading dialog; true leaves it unchanged.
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
        mViewModel.getRoomMsgLD().observe(this, new Observer<RoomMsgBean>() {
            @Override
            public void onChanged(@Nullable RoomMsgBean roomMsgBean) {
                // Returns early when there are no records or no building items. Otherwise only the
                // first record's first building item supplies rooms, for example the rooms of
                // records[0].flatsBuildingItems[0].
                if (roomMsgBean.getRecords() == null || roomMsgBean.getRecords().isEmpty()
                        || roomMsgBean.getRecords().get(0).getFlatsBuildingItems() == null
                        || roomMsgBean.getRecords().get(0).getFlatsBuildingItems().isEmpty()) {
                    return;
                }
                List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean> roomList = roomMsgBean.getRecords().get(0)
                        .getFlatsBuildingItems().get(0).getFlatsRoomList();
                // Keeps the field pointing at the same list the adapter now holds.
                mData = roomList;
                mAdapter.setNewData(roomList);
            }
        });
        mViewModel.getWorkItemListLD().observe(this, new Observer<WorkItemBean>() {
            @Override
            public void onChanged(@Nullable WorkItemBean workItemBean) {
                // Work items reach the adapter separately from rooms, and either may arrive first.
                mAdapter.setItem(workItemBean.getRecords());
            }
        });
        // Both requests are issued here, and their results are delivered through the observers
        // registered above.
        mViewModel.getWorkItemList();
        // orgId comes from the "syyl" SharedPreferences file. The building and unit come from the
        // report, so the list matches the report's location.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("buildingId", model.getFloorId());
        mParam.put("buildingItemId", model.getUnitId());
        // The fixed value 5 is sent as is.
        mParam.put("roomStatus", 5);
        mViewModel.getRoomMsg(mParam);
        // Only the exact string "success" reacts here. Any other value is ignored by this
        // observer.
        mViewModel.getDelShiftLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("删除成功");
                    // Code 56 with an empty payload tells subscribers elsewhere that a report was
                    // deleted, before this screen pops itself.
                    EventModel<String> eventModel = new EventModel<String>(56, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
                }
            }
        });
    }

    /**
     * Mirrors the delete check with the entry name "修改". It forwards model and buildingBean, but
     * not the menu, to the edit screen.
     */
    @OnClick(R.id.fatie)
    void goEdit() {
        if (childMenus != null && childMenus.size() != 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("修改")) {
                    editClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", model);
                    bundle.putParcelable("buildingListBean", buildingBean);
                    start(AddOrEditShiftFrag.getInstance(bundle));
                }
            }
            if (!editClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initChildView having run, since mUnbinder is only assigned there.
        mUnbinder.unbind();
    }
}
