/*
 * A form for adding or editing an outing-companion record: the user picks a building, unit and
 * room through cascading wheel dialogs, toggles one or more elders shown as chips for that room,
 * then chooses a reason, date, leave and return times, and optional cost and remark. If a record
 * arrives in the arguments, the form is prefilled from it and its id is attached on submit.
 * HouseKeeperViewModel supplies room members, outing reasons and the submit result, and
 * ApartmentViewModel supplies the building tree, all through LiveData observed in
 * onEnterAnimationEnd. Each field's text-change hook calls check(), which enables the submit
 * button only when the required fields are filled. A "success" result posts an EventBus event of
 * type 49 and pops back to TravelCompanionFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AddCompanionBean;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.GooutReasonBean;
import com.aldemex.sy.care.org.model.GooutReasonParams;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.MemberByRoomBean;
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;
import com.aldemex.sy.care.org.ui.view.FlowLayout;
import com.aldemex.sy.care.org.ui.view.MultipleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SingleSelectDialog;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechInput;
import com.aldemex.sy.care.org.ui.view.SpeechRecognition.SpeechUtil;
import com.aldemex.sy.care.org.ui.view.UserOptionsDialog;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;
import com.aldemex.sy.care.org.viewmodel.HouseKeeperViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：外出陪伴
 */
public class AddCompanionFrag extends BaseFrag {
    private Unbinder mUnbinder;
    @BindView(R.id.commit)
    Button btn;
    @BindView(R.id.member)
    TextView memberTv;
    @BindView(R.id.flow_layout)
    FlowLayout older_flow_layout;
    @BindView(R.id.building)
    TextView buildingTv;
    @BindView(R.id.unit)
    TextView unitTv;
    @BindView(R.id.room)
    TextView roomTv;
    @BindView(R.id.reason)
    TextView reasonTv;
    @BindView(R.id.out_date)
    TextView outDateTv;
    @BindView(R.id.out_time)
    TextView outTimeTv;
    @BindView(R.id.editCost)
    EditText editCost;
    @BindView(R.id.back_time)
    TextView backTimeTv;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.ll_other_reason)
    LinearLayout ll_other_reason;
    @BindView(R.id.other_reason)
    EditText otherReasonTv;
    @BindView(R.id.costVoice)
    ImageView costVoice;
    @BindView(R.id.remarkVoice)
    ImageView remarkVoice;
    /**
     * Both view models are scoped to this fragment through ViewModelProviders.of(this), so their
     * LiveData lives only as long as this screen.
     */
    private HouseKeeperViewModel mViewModel;
    private ApartmentViewModel apartmentViewModel;
    private TimePickerView pvTime;//时间选择弹窗
    /**
     * Filled by the outing-reason observer, with leftId holding the reason id and leftText its
     * name; selectReason shows these entries and reads both values back.
     */
    private List<CustomerFilterModel> gooutReasonData = new ArrayList<>();
    private List<MemberByRoomBean.RecordsBean> selectList = new ArrayList<>();
    /**
     * These three lists form the building → unit → room cascade: picking a building replaces
     * flatsBuildingItems with its units, and picking a unit replaces roomList with its rooms, so
     * each dialog's positions index the list chosen one level above.
     */
    private List<MeasureConditionBean.BuildingBean> buildingList = new ArrayList<>();//楼栋
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> flatsBuildingItems = new ArrayList<>();
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> roomList = new ArrayList<>();
    /**
     * 0 means no room has been chosen yet; a nonzero value comes from the edited record or the
     * room dialog and is what getMember and the building-tree observer search on.
     */
    private int roomId;//房间id
    /**
     * Comma-joined member ids sent on submit, for example "12,15", paired by position with the
     * comma-joined memberName.
     */
    private String memberId;//长者id
    private String memberName;//长者名字
    /**
     * Holds the ids of the chips in the flow layout in the same order, so a chip click at position
     * i selects memberIds.get(i).
     */
    private List<Integer> memberIds;
    /**
     * Selected ids and names are kept in matching order; check() and commitData use the size of
     * selectMemberIds, not the member label, to decide whether an elder is selected.
     */
    private List<Integer> selectMemberIds = new ArrayList<>();
    private List<String> selectMemberNames = new ArrayList<>();
    /**
     * Set only by the reason dialog; otherwise it keeps its default 0.
     */
    private int gooutCauseId;//外出原因id
    /**
     * The record being edited; null means add mode, and it decides the title, the success toast
     * and whether an id is set on submit.
     */
    private TravelCompanionBean.RecordsBean bean;
    /**
     * Tells the member observer what to do with the current selection: true clears it because a
     * new room was picked, false keeps the names prefilled from the edited record and highlights
     * their chips.
     */
    private boolean isAdd = true;

    /**
     * The bundle may carry a parcelable record under the key "model", which onAttach reads to
     * switch the form into edit mode.
     */
    public static AddCompanionFrag getInstance(Bundle bundle) {
        AddCompanionFrag addCompanionFrag = new AddCompanionFrag();
        addCompanionFrag.setArguments(bundle);
        return addCompanionFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        // The record is read here, before any view exists, so that onEnterAnimationEnd can prefill
        // the fields from it.
        super.onAttach(activity);
        //接收参数
        Bundle bundle = getArguments();
        if(bundle != null){
            bean = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroy; the views are bound by ButterKnife
        // before the view models are fetched, and all LiveData observers are attached later, in
        // onEnterAnimationEnd.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_add_companion, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mViewModel = ViewModelProviders.of(this).get(HouseKeeperViewModel.class);
        apartmentViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        initListener();
        return view;
    }

    private void initListener(){
        // Recognized speech is appended to the cost and remark fields rather than replacing their
        // text, so several dictations build on each other; each append fires that field's
        // text-change hook and so check().
        SpeechInput voiceInput1 = SpeechUtil.newSpeechInput(_mActivity, costVoice);
        voiceInput1.setTextChangeCallBack(text -> {
            editCost.append(text);
        });

        SpeechInput voiceInput2 = SpeechUtil.newSpeechInput(_mActivity, remarkVoice);
        voiceInput2.setTextChangeCallBack(text -> {
            editRemark.append(text);
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Prefilling and observer setup wait until the enter animation has finished.
        super.onEnterAnimationEnd(savedInstanceState);
        older_flow_layout.setlMarginLeft(15);
        older_flow_layout.setMarginTop(5);
        if(bean != null){
            setTitle("修改出行陪伴", R.color.color_333333, true);
            //初始值
            String bedName = bean.getBedName();
            // bedName holds "building#unit#room", for example "A#2#301" gives the labels A, 2 and
            // 301. They are set top-down because each text-change hook blanks the fields below it,
            // and the member label is set only after the room label for the same reason.
            String[] split = bedName.split("#");
            buildingTv.setText(split[0]);
            unitTv.setText(split[1]);
            roomTv.setText(split[2]);
            roomId = bean.getRoomId();
            memberName = bean.getMemberName();
            memberTv.setText(memberName);
            memberId = bean.getMemberId();
            // A multi-member record pairs ids and names by index, for example memberId "12,15"
            // with memberName "Li,Wang" yields selectMemberIds [12, 15] and selectMemberNames [Li,
            // Wang].
            if(memberId.contains(",")){
                String[] split1 = memberId.split(",");
                String[] split2 = memberName.split(",");
                for(int i = 0; i < split1.length; i++){
                    selectMemberNames.add(split2[i]);
                    selectMemberIds.add(Integer.parseInt(split1[i]));
                }
            }else{
                selectMemberNames.add(memberName);
                selectMemberIds.add(Integer.parseInt(memberId));
            }
            //接口获取老年人信息
            isAdd = false;
            mViewModel.getMember(roomId);
            String gooutReasons = bean.getGooutReasons();
            // An "other" reason is stored as 其他 followed by a hyphen and free text; the segment
            // after the first hyphen goes into the other-reason field, so "其他-clinic visit" shows
            // clinic visit.
            if(gooutReasons.contains("其他")){
                reasonTv.setText("其他");
                ll_other_reason.setVisibility(View.VISIBLE);
                String[] split1 = gooutReasons.split("-");
                otherReasonTv.setText(split1[1]);
            }else{
                ll_other_reason.setVisibility(View.GONE);
                reasonTv.setText(gooutReasons);
            }
            outDateTv.setText(bean.getGooutDate());
            outTimeTv.setText(bean.getGooutTime());
            backTimeTv.setText(bean.getGobackTime());
            editCost.setText(bean.getCostSituation());
            editRemark.setText(bean.getRemark());
        }else{
            setTitle("新增出行陪伴", R.color.color_333333, true);
            // In add mode the outing date defaults to today, formatted yyyy-MM-dd.
            Date date = Calendar.getInstance().getTime();
            //默认选中今天日期
            outDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
        }
        //初始化楼栋数据
        apartmentViewModel.getMeasureConditions();

        // Only a false loading value hides the progress dialog.
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if(!aBoolean){
                hideDialog();
            }
        });
        // Each reason record becomes one CustomerFilterModel appended to gooutReasonData; nothing
        // is added when the result is null or has no records.
        mViewModel.getGooutReasonLiveData().observe(this, gooutReasonBean -> {
            if(gooutReasonBean != null && gooutReasonBean.getRecords().size() > 0){
                List<GooutReasonBean.RecordsBean> records = gooutReasonBean.getRecords();
                for(GooutReasonBean.RecordsBean recordsBean : records){
                    CustomerFilterModel model = new CustomerFilterModel();
                    model.leftId = recordsBean.getId();
                    model.leftText = recordsBean.getName();
                    gooutReasonData.add(model);
                }
            }
        });
        // The chip row is rebuilt from scratch on every member result, and memberIds is recreated
        // in the same order, keeping chip positions and ids aligned.
        mViewModel.geMemberLiveData().observe(this, memberByRoomBean -> {
            List<MemberByRoomBean.RecordsBean> records = memberByRoomBean.getRecords();
            older_flow_layout.removeAllViews();
            if(records.size() > 0){
                memberIds = new ArrayList<>();
                for(MemberByRoomBean.RecordsBean memberBean : records){
                    memberIds.add(memberBean.getMemberId());
                    AdvisoryItemTextView textView = new AdvisoryItemTextView(_mActivity, memberBean.getMemberName());
                    older_flow_layout.addView(textView);
                }
                //修改时默认为选中状态--橙底
                if(isAdd){
                    if(selectMemberIds.size() > 0){
                        selectMemberIds.clear();
                    }
                    if(selectMemberNames.size() > 0){
                        selectMemberNames.clear();
                    }
                }else{
                    int childCount = older_flow_layout.getChildCount();
                    for(int i = 0; i < childCount; i++){
                        for(String name : selectMemberNames){
                            if(name.equals(((AdvisoryItemTextView)older_flow_layout.getChildAt(i)).getText())){
                                older_flow_layout.getChildAt(i).setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, _mActivity));
                                ((AdvisoryItemTextView)older_flow_layout.getChildAt(i)).setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
                            }
                        }
                    }
                }
                // The listener is attached only when the room has members, and each click passes
                // the chip's position on for toggling.
                older_flow_layout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
                    @Override
                    public void onChildClick(int position, String text) {
                        handleMemberClick(position, older_flow_layout, text);
                    }
                });
            }else{
                // For a room with no members, add mode also drops the old selection and re-runs
                // check() so that submit becomes disabled; the toast is shown in both modes.
                if(isAdd){
                    selectMemberIds.clear();
                    selectMemberNames.clear();
                    check();
                }
                ToastUtils.showShort("该房间暂无长者");
            }
        });
        mViewModel.addCompanionLD().observe(this, s -> {
            // The submit result arrives as a string, and only "success" triggers the event of type
            // 49, the add or edit toast and the pop back to TravelCompanionFrag.
            if(s.equals("success")){
                EventModel<String> model = new EventModel<>(49, "");
                EventBus.getDefault().post(model);
                if(bean != null){
                    ToastUtils.showShort("修改成功");
                }else{
                    ToastUtils.showShort("新增成功");
                }
                popTo(TravelCompanionFrag.class, false);
            }
        });
        mViewModel.getErrorLiveData().observe(this, s -> {
            ToastUtils.showShort(s);
        });
        apartmentViewModel.getErrorLiveData().observe(this, s -> {
            ToastUtils.showShort(s);
        });
        // In edit mode, this finds the unit whose room list contains roomId and makes its rooms
        // and its building's units the current cascade lists, so the unit and room dialogs work
        // without a fresh building pick. While roomList is still empty, every unit passes
        // containsAll, but once the matching unit is found, units in later buildings no longer
        // contain those rooms, so flatsBuildingItems ends on the matching building.
        apartmentViewModel.getMeasureConditionsLD().observe(this, new Observer<MeasureConditionBean>() {
            @Override
            public void onChanged(@Nullable MeasureConditionBean measureConditionBean) {
                if(measureConditionBean != null){
                    buildingList = measureConditionBean.getRecords();
                    if(roomId != 0){
                        for(MeasureConditionBean.BuildingBean buildingBean : buildingList){
                            for(int i = 0; i < buildingBean.getFlatsBuildingItems().size(); i++){
                                for(int j = 0; j < buildingBean.getFlatsBuildingItems().get(i).getFlatsRoomList().size(); j++){
                                    if(buildingBean.getFlatsBuildingItems().get(i).getFlatsRoomList().get(j).getId() == roomId){
                                        roomList = buildingBean.getFlatsBuildingItems().get(i).getFlatsRoomList();
                                    }
                                }
                                if(buildingBean.getFlatsBuildingItems().get(i).getFlatsRoomList().containsAll(roomList)){
                                    flatsBuildingItems = buildingBean.getFlatsBuildingItems();
                                }
                            }
                        }
                    }
                }
            }
        });
        // The outing-reason dictionary is requested with the stored orgId for both the org and
        // project ids, and a page size of 1000 so that one page returns the whole list.
        GooutReasonParams params = new GooutReasonParams();
        params.setDictionaryCode("gooutReasons");
        params.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        params.setPageSize(1000);
        params.setProjectId(SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getGooutReason(params);
    }

    /**
     * 选择多个长者逻辑处理
     */
    private void handleMemberClick(int position, FlowLayout older_flow_layout, String text){
        // Toggles one chip: a name already selected is removed from both lists and the chip
        // returns to the default style; otherwise the name and id are added and the chip turns
        // orange. memberIds.get(position) is an Integer, so List.remove removes that id by value
        // rather than by index.
        AdvisoryItemTextView textView = (AdvisoryItemTextView)older_flow_layout.getChildAt(position);
        if(selectMemberNames.size() > 0){
            //有
            if(selectMemberNames.contains(text)){
                selectMemberIds.remove(memberIds.get(position));
                selectMemberNames.remove(text);
                //该状态无
                textView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.advisory_item_bg, _mActivity));
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity));
            }else{
                selectMemberIds.add(memberIds.get(position));
                selectMemberNames.add(text);
                //改为项目橙色--底部
                textView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, _mActivity));
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
            }
        }else{
            selectMemberIds.add(memberIds.get(position));
            selectMemberNames.add(text);
            //改为项目橙色--底部
            textView.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, _mActivity));
            textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        }
        // Rebuilds the comma-joined strings from the selection, for example ids [12, 15] and names
        // [Li, Wang] give "12,15" and "Li,Wang"; when the selection becomes empty the strings keep
        // their previous value, and check() still disables submit through the list size.
        if(selectMemberIds.size() > 0){
            StringBuilder NameBuilder = new StringBuilder();
            StringBuilder IdBuilder = new StringBuilder();
            for(int i = 0; i < selectMemberIds.size(); i++){
                if(i < selectMemberIds.size() - 1){
                    NameBuilder.append(selectMemberNames.get(i) + ",");
                    IdBuilder.append(selectMemberIds.get(i) + ",");
                }else{
                    NameBuilder.append(selectMemberNames.get(i));
                    IdBuilder.append("" + selectMemberIds.get(i));
                }
                memberName = NameBuilder.toString();
                memberId = IdBuilder.toString();
            }
        }
        check();
    }

    /**
     * 楼栋弹窗
     */
    private void showBuildingDialog(){
        // The names are collected in buildingList order so that the dialog's position indexes
        // buildingList directly. Before the building data arrives, the list is empty and only the
        // toast is shown.
        List<String> buildingNames = new ArrayList<>();
        for(MeasureConditionBean.BuildingBean bean : buildingList){
            String name = bean.getName();
            buildingNames.add(name);
        }
        if(buildingNames.size() == 0){
            ToastUtils.showShort("暂无楼栋");
        }else{
            UserOptionsDialog dialog = new UserOptionsDialog(buildingNames, "选择楼栋", _mActivity, 0);
            dialog.whellShow();
            dialog.setOnSelectListener(new UserOptionsDialog.OnSelectListener() {
                @Override
                public void onSure(String marStatue, int position) {
                    //数据处理
                    buildingTv.setText(marStatue);
                    flatsBuildingItems = buildingList.get(position).getFlatsBuildingItems();
                }
            });
        }
    }
    @OnClick(R.id.building)
    void selectBuilding(){
        showBuildingDialog();
    }

    /**
     * 单元弹窗
     */
    @OnClick(R.id.unit)
    void selectUnit(){
        // The unit dialog needs a building label first; picking a unit sets the label, which fires
        // unitChange, and swaps in that unit's rooms.
        if(TextUtils.isEmpty(buildingTv.getText().toString())){
            ToastUtils.showShort("请先选择楼栋");
            return;
        }
        List<String> unitNames = new ArrayList<>();
        for(MeasureConditionBean.BuildingBean.BuildUnitBean bean : flatsBuildingItems){
            String unitName = bean.getName();
            unitNames.add(unitName);
        }
        if(unitNames.size() == 0){
            ToastUtils.showShort("暂无单元");
        }else{
            UserOptionsDialog dialog = new UserOptionsDialog(unitNames, "选择单元", _mActivity, 0);
            dialog.whellShow();
            dialog.setOnSelectListener(new UserOptionsDialog.OnSelectListener() {
                @Override
                public void onSure(String marStatue, int position) {
                    unitTv.setText(marStatue);
                    roomList = flatsBuildingItems.get(position).getFlatsRoomList();
                }
            });
        }
    }

    /**
     * 房间弹窗
     */
    @OnClick(R.id.room)
    void selectRoom(){
        // The room dialog needs a unit label first; a picked room with a nonzero id sets isAdd so
        // that the member observer clears the previous selection, and then fetches that room's
        // members.
        if(TextUtils.isEmpty(unitTv.getText().toString())){
            ToastUtils.showShort("请先选择单元");
            return;
        }
        List<String> roomNames = new ArrayList<>();
        for(MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean bean : roomList){
            String roomName = bean.getName();
            roomNames.add(roomName);
        }
        if(roomNames.size() == 0){
            ToastUtils.showShort("暂无房间");
        }else{
            UserOptionsDialog dialog = new UserOptionsDialog(roomNames, "选择房间", _mActivity, 0);
            dialog.whellShow();
            dialog.setOnSelectListener(new UserOptionsDialog.OnSelectListener() {
                @Override
                public void onSure(String marStatue, int position) {
                    roomTv.setText(marStatue);
                    roomId = roomList.get(position).getId();
                    if(roomId != 0){//成功获取roomId后，调用长者接口
                        isAdd = true;
                        mViewModel.getMember(roomId);
                    }
                }
            });
        }
    }

    @OnClick(2131297066)
    void selectMember(){
    }

    /**
     * 长者多选弹窗
     */
    private void showMemberDialog(List<MemberByRoomBean.RecordsBean> records){
        // An empty member label clears selectList, so the dialog opens with nothing checked; a
        // confirm with at least one member joins names and ids with commas and shows the names,
        // while an empty confirm changes nothing.
        if(TextUtils.isEmpty(memberTv.getText().toString())){
            selectList.clear();
        }
        MultipleSelectDialog dialog = new MultipleSelectDialog(_mActivity, records, "请选择长者", selectList);
        dialog.setOnItemClickListener(new MultipleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(List<MemberByRoomBean.RecordsBean> selectBean) {
                if(selectBean.size() > 0){
                    StringBuilder NameBuilder = new StringBuilder();
                    StringBuilder IdBuilder = new StringBuilder();
                    for(int i = 0; i < selectBean.size(); i++){
                        if(i < selectBean.size() - 1){
                            NameBuilder.append(selectBean.get(i).getMemberName() + ",");
                            IdBuilder.append(selectBean.get(i).getMemberId() + ",");
                        }else{
                            NameBuilder.append(selectBean.get(i).getMemberName());
                            IdBuilder.append("" + selectBean.get(i).getMemberId());
                        }
                    }
                    selectList = selectBean;
                    memberName = NameBuilder.toString();
                    memberId = IdBuilder.toString();
                    memberTv.setText(memberName);
                }
            }
        });
        dialog.show();
    }

    /**
     * 外出原因弹窗
     */
    @OnClick(2131297079)
    void selectReason(){
        // The options are the reasons loaded into gooutReasonData. Setting the label fires
        // reasonChange, which shows or hides the other-reason field.
        SingleSelectDialog dialog = new SingleSelectDialog(_mActivity, gooutReasonData, "请选择外出原因");
        dialog.setOnItemClickListener(new SingleSelectDialog.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                reasonTv.setText(model.leftText);
                gooutCauseId = model.leftId;
            }
        });
        dialog.show();
    }

    /**
     * 外出日期弹窗
     */
    @OnClick(2131297074)
    void selectDate(View v){
        initTimePicker(v);
    }

    /**
     * 外出时间弹窗
     */
    @OnClick(2131297075)
    void selectOutTime(View v){
        initTimePicker(v, outTimeTv, "请选择外出时间");
    }

    /**
     * 返回时间弹窗
     */
    @OnClick(2131297017)
    void selectBackTime(View v){
        initTimePicker(v, backTimeTv, "请选择返回时间");
    }

    /**
     * 提交数据
     */
    @OnClick(R.id.commit)
    void commitData(){
        // Submit is refused without at least one selected elder.
        if(selectMemberIds.size() == 0){
            ToastUtils.showShort("请选择长者");
            return;
        }
        String out = outTimeTv.getText().toString().trim();
        String back = backTimeTv.getText().toString().trim();
        // Both times are parsed as HH:mm on the same day, so only their order is compared: leave
        // 09:30 and return 08:00 gives a negative difference and is rejected, while equal times
        // pass.
        long outMillis = TimeUtils.string2Millis(back, new SimpleDateFormat("HH:mm")) - TimeUtils.string2Millis(out, new SimpleDateFormat("HH:mm"));
        if(outMillis < 0){
            ToastUtils.showShort("返回时间不能小于外出时间");
            return;
        }
        AddCompanionBean model = new AddCompanionBean();
        model.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        model.setRoomId(roomId);
        model.setGooutCauseId(gooutCauseId);
        model.setGooutDate(outDateTv.getText().toString());
        // A non-empty other-reason field wins: the cause name becomes 其他 and the free text is sent
        // as the reason; otherwise the picked label is sent with an empty cause name. reasonChange
        // clears that field whenever another reason is picked.
        if(TextUtils.isEmpty(otherReasonTv.getText().toString())){
            model.setGooutCauseName("");
            model.setGooutReasons(reasonTv.getText().toString());
        }else{
            model.setGooutCauseName("其他");
            model.setGooutReasons(otherReasonTv.getText().toString().trim());
        }
        model.setGooutTime(out);
        model.setGobackTime(back);
        model.setCostSituation(editCost.getText().toString().trim());
        model.setRemark(editRemark.getText().toString().trim());
        model.setMemberId(memberId);
        model.setMemberName(memberName);
        // The record id is attached only when editing; in add mode it is left unset.
        if(bean != null){
            model.setId(bean.getId());
        }

        // The result comes back through addCompanionLD or the error LiveData observed in
        // onEnterAnimationEnd.
        mViewModel.addCompanion(model);
    }

    /**
     * 外出日期选择
     * @param v
     */
    private void initTimePicker(View v) {
        // Date-only picker (year, month and day wheels), preset to now, limited to 1 Jan 2000
        // through 1 Dec 2100 because Calendar months are zero-based (11 is December); the chosen
        // date is written as yyyy-MM-dd into the outing-date label.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);
        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                outDateTv.setText(ResourceUtil.getTime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText("请选择外出日期")
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show(v);
    }

    /**
     * 时间选择弹窗（外出/返回）
     * @param v
     */
    private void initTimePicker(View v, TextView mTimeTv, String title) {
        // Hour and minute wheels only, shared by the leave and return fields; the chosen time is
        // written as HH:mm into the label passed in, and pvTime is replaced on every call.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 1);
        //时间选择器
        pvTime = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTimeTv.setText(ResourceUtil.getTime(date, "HH:mm"));
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setTitleText(title)
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .setCancelColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setSubmitColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setDecorView(mRootView)
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model){
        if(model.getType() == 50){

        }
    }

    /**
     * Changing the building blanks the unit, room and member labels, the chips and the joined
     * member strings; blanking the unit label in turn fires unitChange.
     */
    @OnTextChanged(R.id.building)
    void buildingChange(CharSequence s, int start, int before, int count) {
        //楼栋值改变--置空
        unitTv.setText("");
        roomTv.setText("");
        memberTv.setText("");
        older_flow_layout.removeAllViews();
        memberName = "";
        memberId = "";
        check();
    }
    /**
     * Same reset one level lower: the room, the member label, the chips and the joined strings are
     * blanked.
     */
    @OnTextChanged(R.id.unit)
    void unitChange(CharSequence s, int start, int before, int count) {
        //单元值改变--置空
        roomTv.setText("");
        memberTv.setText("");
        older_flow_layout.removeAllViews();
        memberName = "";
        memberId = "";
        check();
    }
    /**
     * Only the member label is blanked here; the chips stay until the next member result rebuilds
     * them.
     */
    @OnTextChanged(R.id.room)
    void roomChange(CharSequence s, int start, int before, int count) {
        //房间值改变--置空
        memberTv.setText("");
        check();
    }
    @OnTextChanged(R.id.member)
    void memberChange(CharSequence s, int start, int before, int count) {
        check();
    }
    @OnTextChanged(R.id.reason)
    void reasonChange(CharSequence s, int start, int before, int count) {
        // The free-text field appears only for the 其他 reason, and is emptied for any other choice
        // because commitData sends the free text whenever that field is non-empty.
        if(reasonTv.getText().toString().trim().equals("其他")){
            ll_other_reason.setVisibility(View.VISIBLE);
        }else{
            ll_other_reason.setVisibility(View.GONE);
            //反选后清空
            otherReasonTv.setText("");
        }
        check();
    }
    @OnTextChanged(R.id.other_reason)
    void otherReasonChange(CharSequence s, int start, int before, int count) {
        if(reasonTv.getText().toString().trim().equals("其他")){
            ll_other_reason.setVisibility(View.VISIBLE);
        }else{
            ll_other_reason.setVisibility(View.GONE);
        }
        check();
    }
    /**
     * The remaining hooks only re-run check(); cost and remark are not required, but editing them
     * still re-evaluates the button.
     */
    @OnTextChanged(R.id.out_date)
    void outDateChange(CharSequence s, int start, int before, int count) {
        check();
    }
    @OnTextChanged(R.id.out_time)
    void outTimeChange(CharSequence s, int start, int before, int count) {
        check();
    }
    @OnTextChanged(R.id.back_time)
    void backTimeChange(CharSequence s, int start, int before, int count) {
        check();
    }
    @OnTextChanged(R.id.editCost)
    void editCostChange(CharSequence s, int start, int before, int count) {
        check();
    }
    @OnTextChanged(R.id.edit_remark)
    void remarkChange(CharSequence s, int start, int before, int count) {
        check();
    }

    /**
     * 按钮可操作情况（除备注）--按钮变色
     */
    private void check(){
        // Required fields are building, unit, room, reason, date, leave and return times and at
        // least one selected elder; the other-reason text is required only when the reason is 其他.
        // A disabled button gets the btn_unable selector, and an enabled one gets btn_enable.
        String building = buildingTv.getText().toString().trim();
        String unit = unitTv.getText().toString().trim();
        String room = roomTv.getText().toString().trim();
        String reason = reasonTv.getText().toString().trim();
        String out_date = outDateTv.getText().toString().trim();
        String out_time = outTimeTv.getText().toString().trim();
        String back_time = backTimeTv.getText().toString().trim();
        String otherReason = otherReasonTv.getText().toString().trim();

        if(reason.equals("其他")){
            if(TextUtils.isEmpty(building) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(room) || selectMemberIds.size() <= 0 || TextUtils.isEmpty(reason)
                    || TextUtils.isEmpty(out_time) || TextUtils.isEmpty(out_date) || TextUtils.isEmpty(back_time) || TextUtils.isEmpty(otherReason)){
                btn.setEnabled(false);
                btn.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
            }else{
                btn.setEnabled(true);
                btn.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
            }
        }else{
            if(TextUtils.isEmpty(building) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(room) || selectMemberIds.size() <= 0 || TextUtils.isEmpty(reason)
                    || TextUtils.isEmpty(out_time) || TextUtils.isEmpty(out_date) || TextUtils.isEmpty(back_time)){
                btn.setEnabled(false);
                btn.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_unable, R.drawable.btn_pressed));
            }else{
                btn.setEnabled(true);
                btn.setBackground(ResourceUtil.setSelector(_mActivity, R.drawable.btn_enable, R.drawable.btn_pressed));
            }
        }
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Returns true, so this screen can be closed with the swipe-back gesture.
        return true;
    }

    @Override
    public void onDestroy() {
        // Undoes the ButterKnife binding and the EventBus registration made in initChildView.
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
