/*
 * Shows a form for creating or editing a shift handover report for one building unit and submits
 * it through ApartmentViewModel. The fragment arguments supply the building list and, in edit
 * mode, an existing record; onEnterAnimationEnd fills the form, requests work items and rooms, and
 * registers the LiveData observers that rebuild the room list. The building and unit pickers set
 * buildingId and buildingItemId, which go into the shared mParam query map for the room request.
 * Tapping a work-item tag toggles it in selectMap, keyed by room id. Changing the building or unit
 * text clears selectMap, and saveData flattens selectMap into items before submitting.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.jiaoban;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ShiftReportItemAdapter;
import com.aldemex.sy.care.org.model.AddShiftReportBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.RoomMsgBean;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.model.WorkItemBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;
import com.aldemex.sy.care.org.ui.view.FlowLayout;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.ui.view.UserOptionsDialog;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditShiftFrag extends BaseFrag {
    private TimePickerView pvTime;

    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.building)
    TextView buildingTv;
    @BindView(R.id.unit)
    TextView unitTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.count)
    TextView countTv;
    @BindView(R.id.remark)
    EditText remarkTv;
    @BindView(R.id.voice)
    ImageView mVoice;

    private Unbinder mUnbinder;
    private ApartmentViewModel mViewModel;
    private MeasureConditionBean buildingBean = new MeasureConditionBean();
    private List<MeasureConditionBean.BuildingBean> buildingList = new ArrayList<>();
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> flatsBuildingItems = new ArrayList<>();
    /**
     * Query parameters reused for every getRoomMsg call, so values put here earlier (orgId,
     * roomStatus) travel with later unit selections too.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean> mData = new ArrayList<>();
    private ShiftReportItemAdapter mAdapter;
    private int buildingId;
    private int buildingItemId;
    private List<WorkItemBean.RecordsBean> itemList;
    /**
     * Request payload rows of room id and work item id; seeded from the record in edit mode but
     * rebuilt from selectMap on every save.
     */
    private List<AddShiftReportBean.ItemsBean> items = new ArrayList<>();
    private ShiftReportBean.RecordsBean model;
    /**
     * Room id to selected work item ids; this is the single source the save reads, so tag
     * highlighting and this map must be changed together in handleTypeClick.
     */
    private Map<Integer, List<Integer>> selectMap = new HashMap<>();
    /**
     * Callers pass "buildingListBean" for the picker data and optionally "model", whose presence
     * switches the screen into edit mode.
     */
    public static AddOrEditShiftFrag getInstance(Bundle bundle) {
        AddOrEditShiftFrag fragment = new AddOrEditShiftFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so buildingBean and model are set before onEnterAnimationEnd uses them; a
        // bundle without "model" leaves model null, meaning a new report.
        Bundle bundle = getArguments();
        if (bundle != null) {
            buildingBean = bundle.getParcelable("buildingListBean");
            model = bundle.getParcelable("model");
        }
    }

    @Nullable
    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_shift_report, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        initListener();
        return view;
    }

    private void initListener() {
        // Recognised speech is appended, not substituted, so dictation adds to whatever the remark
        // already holds.
        SpeechInput voiceInput1 = SpeechUtil.newSpeechInput(_mActivity, mVoice);
        voiceInput1.setTextChangeCallBack(new SpeechInput.OnTextChangeCallBack() {
            @Override
            public void onTextChange(String text) {
                remarkTv.append(text);
            }
        });
        remarkTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, typed or dictated, refreshes the counter, e.g. 12 characters show
                // "12/500".
                int length = s.length();
                countTv.setText(length + "/500");
            }
        });
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no rooms so the list has an adapter before data arrives; the room observer
        // replaces it with a filled one.
        mAdapter = new ShiftReportItemAdapter(R.layout.item_shift_msg, null, _mActivity, null, 0);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Organisation id comes from the "syyl" preferences file, the same source saveData uses.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        buildingList = buildingBean.getRecords();
        mViewModel.getWorkItemList();
        if (model != null) {
            // Edit mode: restore date, remark, building, unit and selections from the existing
            // record.
            setTitle("修改交班上报", R.color.color_333333, true);
            dateTv.setText(model.getWorkshiftDate());
            remarkTv.setText(model.getRemark());
            String bedName = model.getBedName();
            // bedName must hold at least two '#'-separated parts, first the building name, then
            // the unit name; fewer parts throws ArrayIndexOutOfBoundsException at split[1].
            String[] split = bedName.split("#");
            // These setText calls run the @OnTextChanged handlers, which clear unitTv, zero
            // buildingItemId and empty selectMap, so the ids and selectMap must be assigned after
            // them, as done below.
            buildingTv.setText(split[0]);
            unitTv.setText(split[1]);
            buildingId = model.getFloorId();
            buildingItemId = model.getUnitId();
            // Finds the record's building to restore the unit picker's list; with no match
            // flatsBuildingItems stays empty and the unit picker shows its no-units toast, and
            // with duplicate ids the last match wins.
            for (int i = 0; i < buildingList.size(); i++) {
                if (buildingList.get(i).getId() == buildingId) {
                    flatsBuildingItems = buildingList.get(i).getFlatsBuildingItems();
                }
            }
            //编辑的时候，之前的数据就是选中的
            List<ShiftReportBean.RecordsBean.ItemsBean> item = model.getItems();
            if (item != null && item.size() > 0){
                List<Integer> roomIds = new ArrayList<>();
                for (ShiftReportBean.RecordsBean.ItemsBean bean : item) {
                    AddShiftReportBean.ItemsBean itemsBean = new AddShiftReportBean.ItemsBean();
                    itemsBean.setWorkitemId(bean.getWorkitemId());
                    itemsBean.setRoomId(bean.getRoomId());
                    items.add(itemsBean);
                    roomIds.add(bean.getRoomId());
                }
                // The HashSet removes repeated room ids, e.g. rows (7,1), (7,2), (9,1) give rooms
                // 7 and 9, then selectMap becomes 7→[1,2], 9→[1].
                List<Integer> rooms = new ArrayList<>(new HashSet(roomIds));
                for (Integer roomId : rooms) {
                    List<Integer> ids = new ArrayList<>();
                    for (ShiftReportBean.RecordsBean.ItemsBean bean : item) {
                        if (roomId == bean.getRoomId()){
                            ids.add(bean.getWorkitemId());
                        }
                    }
                    //查出之前上报内容
                    selectMap.put(roomId,ids);
                }
            }

            mParam.put("buildingId", buildingId);
            mParam.put("buildingItemId", buildingItemId);
            mViewModel.getRoomMsg(mParam);
        } else {
            setTitle("新增交班上报", R.color.color_333333, true);
        }
        // Added after the edit-mode request, and kept in mParam for every request made from the
        // unit picker.
        mParam.put("roomStatus", 5);
        //监听loading框
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value closes the progress dialog opened by showDialog in saveData.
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
        //查询所有交班项目
        mViewModel.getWorkItemListLD().observe(this, new Observer<WorkItemBean>() {
            @Override
            public void onChanged(@Nullable WorkItemBean workItemBean) {
                // Kept in a field so the room observer can hand the same work items to each
                // adapter it creates.
                itemList = workItemBean.getRecords();
                mAdapter.setItem(itemList);
            }
        });
        //查询列表数据，并赋值adapter
        mViewModel.getRoomMsgLD().observe(this, new Observer<RoomMsgBean>() {
            @Override
            public void onChanged(@Nullable RoomMsgBean measureMsgBeans) {
                // No records or no building items hides the list; only the first record's first
                // building item is used for rooms.
                if (measureMsgBeans.getRecords() == null || measureMsgBeans.getRecords().isEmpty()
                        || measureMsgBeans.getRecords().get(0).getFlatsBuildingItems() == null
                        || measureMsgBeans.getRecords().get(0).getFlatsBuildingItems().isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }
                List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean> flatsRoomList = measureMsgBeans.getRecords().get(0).getFlatsBuildingItems().get(0).getFlatsRoomList();
                if (flatsRoomList != null && flatsRoomList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (model != null) {
                        // Every room result builds a fresh adapter, so the item list and click
                        // listener have to be attached again each time; in edit mode the record is
                        // passed to it as well.
                        mAdapter = new ShiftReportItemAdapter(R.layout.item_shift_msg, flatsRoomList, _mActivity, model, 0);
                    } else {
                        mAdapter = new ShiftReportItemAdapter(R.layout.item_shift_msg, flatsRoomList, _mActivity, null, 0);
                    }
                    mAdapter.setItem(itemList);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnSelectItemClickListener(new ShiftReportItemAdapter.OnSelectItemClickListener() {
                        @Override
                        public void onClick(int position, FlowLayout flowLayout, int roomId, int workId) {
                            handleTypeClick(position, flowLayout, roomId, workId);
                        }
                    });
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        //提交交班结果
        mViewModel.addShiftLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact string "success" closes the screen; any other value leaves the
                // form open.
                if (s.equals("success")) {
                    ToastUtils.showShort("操作成功");
                    // Posts an event with code 56 on EventBus, then pops back to ShiftReportFrag
                    // while keeping that fragment.
                    EventModel<String> listEventModel = new EventModel<>(56, "");
                    EventBus.getDefault().post(listEventModel);
                    popTo(ShiftReportFrag.class, false);
                }
            }
        });
    }

    /**
     * Toggles one work item for one room, e.g. room 12 absent: tap item 3 gives [3] highlighted;
     * tap 3 again gives [] plain; tap 5 gives [5] highlighted.
     */
    private void handleTypeClick(int position, FlowLayout flowLayout, int roomId, int workId) {
        //操作边框颜色变化
        AdvisoryItemTextView childAt = (AdvisoryItemTextView) flowLayout.getChildAt(position);
        List<Integer> workIds = selectMap.get(roomId);
        if (workIds == null) {
            workIds = new ArrayList<>();
            workIds.add(workId);
            childAt.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, _mActivity));
            childAt.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        } else {
            if (workIds.contains(workId)) {
                // The Integer cast makes remove match by value; with an int it would remove by
                // index.
                workIds.remove((Integer) workId);
                childAt.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, _mActivity));
                childAt.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
            } else {
                workIds.add(workId);
                childAt.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, _mActivity));
                childAt.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
            }
        }
        // Needed for the new-list branch; for existing lists it re-puts the same object.
        selectMap.put(roomId, workIds);
    }

    @OnClick(R.id.date)
    void selectDate(View view) {
        initTimePicker(view);
    }

    @OnClick(R.id.building)
    void selectBuilding() {
        showBuildingDialog();
    }

    @OnClick(R.id.unit)
    void selectUnit() {
        // Units come from flatsBuildingItems, set by the building picker or by edit-mode
        // restoration, so a building must be chosen first.
        String building = buildingTv.getText().toString();
        if (TextUtils.isEmpty(building)) {
            ToastUtils.showShort("请先选择楼栋");
        } else {
            List<String> unitNames = new ArrayList<>();
            for (MeasureConditionBean.BuildingBean.BuildUnitBean bean : flatsBuildingItems) {
                String name = bean.getName();
                unitNames.add(name);
            }
            if (unitNames.size() == 0) {
                ToastUtils.showShort("暂无单元");
            } else {
                UserOptionsDialog dialog = new UserOptionsDialog(unitNames, "选择单元", _mActivity, 0);
                dialog.whellShow();
                dialog.setOnSelectListener(new UserOptionsDialog.OnSelectListener() {
                    @Override
                    public void onSure(String marStatue, int position) {
                        unitTv.setText(marStatue);
                        // position maps straight into flatsBuildingItems because unitNames was
                        // built from it in the same order.
                        buildingItemId = flatsBuildingItems.get(position).getId();
                        mParam.put("buildingId", buildingId);
                        mParam.put("buildingItemId", buildingItemId);
                        // Choosing a unit reloads the rooms, which triggers the room observer and
                        // rebuilds the adapter.
                        mViewModel.getRoomMsg(mParam);
                    }
                });
            }
        }
    }

    private void showBuildingDialog() {
        List<String> buildingNames = new ArrayList<>();
        for (MeasureConditionBean.BuildingBean bean : buildingList) {
            String name = bean.getName();
            buildingNames.add(name);
        }
        if (buildingNames.size() == 0) {
            ToastUtils.showShort("暂无楼栋");
        } else {
            UserOptionsDialog dialog = new UserOptionsDialog(buildingNames, "选择楼栋", _mActivity, 0);
            dialog.whellShow();
            dialog.setOnSelectListener(new UserOptionsDialog.OnSelectListener() {
                @Override
                public void onSure(String marStatue, int position) {
                    // Setting the text first runs buildingChange, clearing the unit and selections
                    // before the new building's units and id are stored.
                    buildingTv.setText(marStatue);
                    flatsBuildingItems = buildingList.get(position).getFlatsBuildingItems();
                    buildingId = buildingList.get(position).getId();
                }
            });
        }

    }

    private void initTimePicker(View view) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 2000 and the end below is 1
        // December 2100; the picker limits choices to that range.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This yyyy-MM-dd string is what saveData sends as workshiftDate.
                dateTv.setText(ResourceUtil.getTime(date,"yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "",  "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择外出日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)//是否显示为对话框样式
                .build();

        pvTime.show(view);

    }

    @OnClick(R.id.save)
    void saveData() {
        // Validation runs in a fixed order (date, building, unit, remark) and stops with a toast
        // at the first empty field.
        String workshiftDate = dateTv.getText().toString();
        if (TextUtils.isEmpty(workshiftDate)){
            ToastUtils.showShort("请选择交班日期");
            return;
        }
        if (TextUtils.isEmpty(buildingTv.getText().toString().trim())) {
            ToastUtils.showShort("请选择楼栋");
            return;
        }
        if (TextUtils.isEmpty(unitTv.getText().toString().trim())) {
            ToastUtils.showShort("请选择单元");
            return;
        }
        String remark = remarkTv.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showShort("请输入交班内容");
            return;
        }
        //将map中的数据存入items
        if (items.size() > 0) {
            items.clear();
        }
        // Rooms whose list was emptied by toggling add no rows, e.g. {7:[1,2], 9:[]} yields two
        // items, both for room 7.
        for (Integer roomId : selectMap.keySet()) {
            List<Integer> ids = selectMap.get(roomId);
            for (Integer id : ids) {
                AddShiftReportBean.ItemsBean itemBean = new AddShiftReportBean.ItemsBean();
                itemBean.setRoomId(roomId);
                itemBean.setWorkitemId(id);
                items.add(itemBean);
            }
        }
        AddShiftReportBean bean = new AddShiftReportBean();
        bean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        bean.setFloorId(buildingId);
        bean.setUnitId(buildingItemId);
        bean.setWorkshiftDate(workshiftDate);
        bean.setRemark(remark);
        bean.setItems(items);
        // The record id is set only when editing, which separates an update from a new report in
        // the same addShiftReport call.
        if (model != null) {
            bean.setId(model.getId());
        }
        showDialog();
        mViewModel.addShiftReport(bean);
    }
    @OnTextChanged(R.id.building)
    void buildingChange(CharSequence s, int start, int before, int count){
        unitTv.setText("");
        buildingItemId =0;
        mRecyclerView.setVisibility(View.GONE);
        selectMap.clear();
    }
    @OnTextChanged(R.id.unit)
    void unitChange(CharSequence s, int start, int before, int count){
        selectMap.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in initChildView.
        mUnbinder.unbind();
    }
}
