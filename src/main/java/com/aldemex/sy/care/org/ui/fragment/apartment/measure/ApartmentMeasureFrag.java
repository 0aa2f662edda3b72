/*
 * Shows a list of residents for measurement, filtered by building, unit, room number and a name
 * search, and opens a detail screen only when the menu permissions allow it. Each filter choice or
 * keystroke writes into statisticSO and asks mViewModel to reload. The list observer flattens the
 * nested building, unit and room records into one row per room for the adapter. The cascade lists
 * and current positions are shared between the popups, and the chosen row indexes are also kept in
 * the "syyl" preferences so each popup can mark its selected row. onAttach must read the
 * permission bean before initChildView uses it, and the adapter must exist before
 * onEnterAnimationEnd attaches its click listener.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.measure;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.BackgroundDarkPopupWindow;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ApartmentMeasureAdapter;
import com.aldemex.sy.care.org.manager.MeasureFilterContent;
import com.aldemex.sy.care.org.model.ApartmentMeasureBean;
import com.aldemex.sy.care.org.model.ApartmentMeasureFilterModel;
import com.aldemex.sy.care.org.model.ApartmentMeasureNeedBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.StatisticSO;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApartmentMeasureFrag extends BaseFrag {

    /**
     * Obtained in initChildView and scoped to this fragment; it supplies the loading, error, list
     * and condition LiveData that are observed in onEnterAnimationEnd.
     */
    private ApartmentViewModel mViewModel;
    private Unbinder mUnbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchName)
    EditText mEtSearch;
    @BindView(R.id.tv_building)
    TextView mTvBuilding;
    @BindView(R.id.iv_building)
    ImageView mIvBuilding;
    @BindView(R.id.tv_danyuan)
    TextView mTvUnit;
    @BindView(R.id.iv_danyuan)
    ImageView mIvUnit;
    @BindView(R.id.tv_roomNo)
    TextView mTvRoomNo;
    @BindView(R.id.iv_roomNo)
    ImageView mIvRoomNo;
    @BindView(R.id.divider)
    View dividerView;

    private Map<String, Object> mParam = new WeakHashMap<>();
    private ApartmentMeasureAdapter mApartmentMeasureAdapter;
    //输入框文本
    private String mSearchKey;
    //所有楼栋数据
    private List<MeasureConditionBean.BuildingBean> mBuildingList = new ArrayList<>();
    //所有单元栋数据
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> mBuildUnitBeanList = new ArrayList<>();
    //所有房间号二级列表数据
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> mBuildUnitRoomBeanList = new ArrayList<>();
    //组装搜索参数
    private StatisticSO statisticSO = new StatisticSO();
    //当前楼栋的位置
    private int mCurrentBuildPosition = 0;
    //当前单元栋的位置
    private int mCurrentUnitPosition = 0;
    //当前房间的位置
    private int mCurrentRoomPosition = 0;

    /**
     * Read from the "menuBean" argument in onAttach; the children of its first child menu become
     * childBeans.
     */
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;

    /**
     * Permission entries checked on each item click; one named "量测管理详情" is needed to open the
     * detail screen.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;

    /**
     * Replaced with a new list on every list emission, so rows from an earlier query never carry
     * over.
     */
    private List<ApartmentMeasureNeedBean> mMeasureBeanList;

    /**
     * Set to true when a permitted detail entry is found, so the no-permission toast is skipped.
     */
    private boolean descClick;


    /**
     * The bundle is expected to carry the permission menu under "menuBean", which onAttach reads.
     */
    public static ApartmentMeasureFrag getInstance(Bundle bundle) {
        ApartmentMeasureFrag fragment = new ApartmentMeasureFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments before the view is built, because initRefreshLayout needs permissionBean
     * when it runs inside initChildView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();//获取Bundle对象
        if (bundle != null) {
            permissionBean = bundle.getParcelable("menuBean");
        }

    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_measure, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        setTitle("量测管理", R.color.color_333333, true);

        mEtSearch.setHint("请输入长者姓名搜索");
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);

        // ViewModelProviders.of(this) ties the ViewModel to this fragment, so it is kept across
        // configuration changes of the same fragment.
        mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();

        return rootView;
    }

    /**
     * Besides the pull-to-refresh listener, this pulls the permission children out of
     * permissionBean and sets up the list: a 1dp divider in color_f0f0f0 with 16dp insets on both
     * ends, and the adapter that onEnterAnimationEnd later gives a click listener.
     */
    private void initRefreshLayout() {
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childs = permissionBean.getChildMenus();
            if (childs != null && childs.size() > 0) {
                PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX bean = childs.get(0);
                childBeans = bean.getChildMenus();
            }

        }


        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(
                _mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil
                .getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        mApartmentMeasureAdapter = new ApartmentMeasureAdapter(_mActivity);
        mRecyclerView.setAdapter(mApartmentMeasureAdapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * Turns the spinner off at once rather than on result, then reloads with the current
     * statisticSO so the active building, unit, room and name filters are kept, and scrolls back
     * to the top.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getApartmentMeasureList(statisticSO);
        mRecyclerView.scrollToPosition(0);

    }

    /**
     * Observers are bound with this fragment as lifecycle owner, and the first condition and list
     * requests are sent only after all of them are attached.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the dialog; a true value does nothing here, since the
                // dialog is shown by showDialog in the filter popup handler.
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

        // Builds one row per room, in building, unit, room order. Null record, unit or room lists
        // are skipped. Each member string is split on two spaces: "张三  男  80" gives name 张三, sex 男
        // and age "80岁". With fewer parts the later fields stay unset, and parts after the third
        // are ignored.
        mViewModel.getMeasureListLD().observe(this, new Observer<ApartmentMeasureBean>() {
            @Override
            public void onChanged(@Nullable ApartmentMeasureBean bean) {
                mMeasureBeanList = new ArrayList<>();
                if (bean != null && bean.getRecords() != null) {
                    // 楼栋循环
                    for (int m = 0; m < bean.getRecords().size(); m++) {
                        if (bean.getRecords().get(m).getUnitDtos() != null) {
                            // 单元循环
                            for (int i = 0; i < bean.getRecords().get(m).getUnitDtos().size(); i++) {
                                if (bean.getRecords().get(m).getUnitDtos().get(i).getRoomDtos() != null) {
                                    // 房间循环
                                    for (int j = 0; j < bean.getRecords().get(m).getUnitDtos().get(i).getRoomDtos().size(); j++) {
                                        // The separator is exactly two spaces, so a single space
                                        // inside a part does not split it.
                                        String[] StrArray =
                                                bean.getRecords().get(m).getUnitDtos().get(i).getRoomDtos().get(j).getMember().split("  ");
                                        ApartmentMeasureNeedBean measureBean = new ApartmentMeasureNeedBean();
                                        for (int k = 0; k < StrArray.length; k++) {
                                            if (k == 0) {
                                                measureBean.setName(StrArray[k]);
                                            } else if (k == 1) {
                                                measureBean.setSex(StrArray[k]);
                                            } else if (k == 2) {
                                                measureBean.setAge(StrArray[k] + "岁");
                                            }
                                        }
                                        // Room and member id come straight from the room record,
                                        // not from the split string.
                                        measureBean.setRoom(bean.getRecords().get(m).getUnitDtos().get(i).getRoomDtos().get(j).getRoom());
                                        measureBean.setMemberId(bean.getRecords().get(m).getUnitDtos().get(i).getRoomDtos().get(j).getMemberId());

                                        mMeasureBeanList.add(measureBean);
                                    }
                                    mApartmentMeasureAdapter.setDatas(mMeasureBeanList);
                                }

                            }
                        }
                    }
                }
                // This call also runs when the bean is null or no room was found, so the adapter
                // is handed the empty list and clears.
                mApartmentMeasureAdapter.setDatas(mMeasureBeanList);

            }
        });


        // Only the building list is replaced here; the unit and room lists are filled later from
        // it when a building and then a unit is picked.
        mViewModel.getMeasureConditionsLD().observe(this, new Observer<MeasureConditionBean>() {
            @Override
            public void onChanged(@Nullable MeasureConditionBean measureConditionsBean) {
                mBuildingList = measureConditionsBean.getRecords();
            }
        });

        // Walks every permission child; for each one named "量测管理详情" it starts the detail screen
        // with the row bean, businessType 4 and that child menu. With no children at all, the
        // no-permission toast is shown directly.
        mApartmentMeasureAdapter.setOnItemClickListener(new ApartmentMeasureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ApartmentMeasureNeedBean bean) {

                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("量测管理详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", bean);
                            bundle.putInt("businessType", 4);
                            bundle.putParcelable("menuBean", childBean);
                            start(ApartmentMeasureDescFrag.getInstance(bundle));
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

        // The org id is read from preferences into statisticSO before the first list request, so
        // even the first load is limited to that org.
        mViewModel.getMeasureConditions();
        statisticSO.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getApartmentMeasureList(statisticSO);
    }

    /**
     * Type 1 matches no explicit case in showPopupWindow and is handled by its default branch.
     */
    @OnClick(R.id.tv_building)
    void selectBuilding() {
        setPopupWindow(mBuildingList, "buildingName", 1, mIvBuilding, mTvBuilding);
    }

    //单元  二级列表
    @OnClick(R.id.tv_danyuan)
    void selectUnit() {
        // The unit list is empty until a building is chosen, so the popup then has no rows.
        setUnitPopupWindow(mBuildUnitBeanList, "unitName", 2, mIvUnit, mTvUnit);
    }

    //房间号  二级列表
    @OnClick(R.id.tv_roomNo)
    void selectRoom() {
        // The room list is empty until a unit is chosen, so the popup then has no rows.
        setRoomNoPopupWindow(mBuildUnitRoomBeanList, "roomName", 3, mIvRoomNo, mTvRoomNo);
    }


    /**
     * 列出所有房间号信息
     *
     * @param list           收据全部数据
     * @param preferenceName 存储对应的key
     * @param type           筛选类型
     * @param icon           箭头图标
     * @param textView       显示条件
     */
    private void setRoomNoPopupWindow(List<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> list, String preferenceName, int type, ImageView icon, TextView textView) {
        // Row 0 is "全部" with leftId 0, and each room sits at row i + 1. The stored value under
        // preferenceName is the last chosen row, default 0, so "全部" is marked when nothing is
        // stored. A stored 2 marks the second room. An empty list gives no rows at all, not even
        // "全部".
        List<ApartmentMeasureFilterModel> mDatas = new ArrayList<>();
        if (!list.isEmpty()) {
            //全部
            ApartmentMeasureFilterModel mSelfModel = new ApartmentMeasureFilterModel();
            int selectPosition = SPUtils.getInstance("syyl").getInt(preferenceName, 0);
            mSelfModel.isSelect = selectPosition == 0;
            mSelfModel.leftText = "全部";
            mSelfModel.leftId = 0;
            mDatas.add(mSelfModel);
            //房间号信息数据
            for (int i = 0; i < list.size(); i++) {
                ApartmentMeasureFilterModel model = new ApartmentMeasureFilterModel();
                // Reads the same stored row each time; each row is marked only if its index, i +
                // 1, equals it.
                selectPosition = SPUtils.getInstance("syyl").getInt(preferenceName, 0);
                model.isSelect = selectPosition == i + 1;
                model.leftText = list.get(i).getName();
                model.leftId = list.get(i).getId();
                mDatas.add(model);
            }
        }
        showPopupWindow(mDatas, type, icon, textView);
    }


    /**
     * 列出所有单元栋信息
     *
     * @param list           收据全部数据
     * @param preferenceName 存储对应的key
     * @param type           筛选类型
     * @param icon           箭头图标
     * @param textView       显示条件
     */
    private void setUnitPopupWindow(List<MeasureConditionBean.BuildingBean.BuildUnitBean> list, String preferenceName, int type, ImageView icon, TextView textView) {
        // Same row layout as the room popup: "全部" at row 0, unit i at row i + 1, and the stored
        // "unitName" row decides the mark.
        List<ApartmentMeasureFilterModel> mDatas = new ArrayList<>();
        if (!list.isEmpty()) {
            //全部
            ApartmentMeasureFilterModel mSelfModel = new ApartmentMeasureFilterModel();
            int selectPosition = SPUtils.getInstance("syyl").getInt(preferenceName, 0);
            mSelfModel.isSelect = selectPosition == 0;
            mSelfModel.leftText = "全部";
            mSelfModel.leftId = 0;
            mDatas.add(mSelfModel);
            //单元信息数据
            for (int i = 0; i < list.size(); i++) {
                ApartmentMeasureFilterModel model = new ApartmentMeasureFilterModel();
                selectPosition = SPUtils.getInstance("syyl").getInt(preferenceName, 0);
                model.isSelect = selectPosition == i + 1;
                model.leftText = list.get(i).getName();
                model.leftId = list.get(i).getId();
                mDatas.add(model);
            }
        }
        showPopupWindow(mDatas, type, icon, textView);
    }


    /**
     * 列出所有楼栋信息
     *
     * @param list           收据全部数据
     * @param preferenceName 存储对应的key
     * @param type           筛选类型
     * @param icon           箭头图标
     * @param textView       显示条件
     */
    private void setPopupWindow(List<MeasureConditionBean.BuildingBean> list, String preferenceName, int type, ImageView icon, TextView textView) {
        // Same row layout as the other popups: "全部" at row 0, building i at row i + 1, and the
        // stored "buildingName" row decides the mark.
        List<ApartmentMeasureFilterModel> mDatas = new ArrayList<>();
        if (!list.isEmpty()) {
            //全部
            ApartmentMeasureFilterModel mSelfModel = new ApartmentMeasureFilterModel();
            int selectPosition = SPUtils.getInstance("syyl").getInt(preferenceName, 0);
            mSelfModel.isSelect = selectPosition == 0;
            mSelfModel.leftText = "全部";
            mSelfModel.leftId = 0;
            mDatas.add(mSelfModel);
            //楼栋信息数据
            for (int i = 0; i < list.size(); i++) {
                ApartmentMeasureFilterModel model = new ApartmentMeasureFilterModel();
                selectPosition = SPUtils.getInstance("syyl").getInt(preferenceName, 0);
                model.isSelect = selectPosition == i + 1;
                model.leftText = list.get(i).getName();
                model.leftId = list.get(i).getId();
                mDatas.add(model);
            }
        }
        showPopupWindow(mDatas, type, icon, textView);
    }


    /**
     * 弹出筛选条件列表
     *
     * @param mDatas   条件数据
     * @param type     是那种条件，根据type区别那种条件的切换
     * @param icon     区别对应的那种收据的箭头
     * @param textView 显示上次选择的 条件
     */
    private void showPopupWindow(List<ApartmentMeasureFilterModel> mDatas, int type, ImageView icon, TextView textView) {
        //箭头
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        // The arrow and the orange text show the popup is open; the dismiss listener below puts
        // back the expand arrow and the grey color.
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));
        View popView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        MeasureFilterContent filterContent = new MeasureFilterContent(popView, mDatas);
        BackgroundDarkPopupWindow window = new BackgroundDarkPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, 650);
        // With focus and a background drawable set, a touch outside the popup dismisses it, which
        // also runs the dismiss listener.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable());
        //设置背景变暗
        window.setDarkColor(Color.parseColor("#77000000"));//设置颜色和透明度
        window.setAnimationStyle(R.style.PopupAnimation);
        // The dim is placed below dividerView, matching the drop-down anchor, so the filter bar
        // above stays undimmed.
        window.resetDarkPosition();
        window.darkBelow(dividerView);
        // 在dividerView下方显示
        window.showAsDropDown(dividerView, 0, 0);

        // postion is the row index, where 0 means "全部". Choosing a level clears every level
        // beneath it in statisticSO, in the labels and in the stored rows. Picking the row that is
        // already current skips those changes but still reloads and dismisses.
        filterContent.setOnItemClickListener(new MeasureFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int postion, ApartmentMeasureFilterModel model) {
                switch (type) {
                    // Room level: sets or clears only the room id.
                    case 3:    //三级
                        if (mCurrentRoomPosition != postion) {
                            mCurrentRoomPosition = postion;
                            if (postion == 0) {
                                mTvRoomNo.setText("房间号");
                                statisticSO.setRoomId(null);
                            } else {
                                statisticSO.setRoomId(model.leftId);
                                mTvRoomNo.setText(model.leftText);
                            }
                            // The stored row lets the next room popup mark this choice.
                            SPUtils.getInstance("syyl").put("roomName", postion);
                        }
                        break;

                    // Unit level: the room filter and the room list are reset because rooms depend
                    // on the unit.
                    case 2:
                        if (mCurrentUnitPosition != postion) {
                            mCurrentUnitPosition = postion;
                            if (postion == 0) {
                                mTvUnit.setText("单元");
                                mTvRoomNo.setText("房间号");
                                statisticSO.setUnitId(null);
                                statisticSO.setRoomId(null);
                                // "全部" units leaves no unit to take rooms from, so the room popup
                                // becomes empty.
                                mBuildUnitRoomBeanList = new ArrayList<>();
                                mCurrentRoomPosition = 0;
                            } else {
                                statisticSO.setUnitId(model.leftId);
                                statisticSO.setRoomId(null);
                                mTvRoomNo.setText("房间号");
                                mTvUnit.setText(model.leftText);
                                // postion - 1 because row 0 is "全部"; picking row 2 takes the unit
                                // at index 1 and its room list.
                                mBuildUnitRoomBeanList = mBuildUnitBeanList.get(postion - 1).getFlatsRoomList();
                                mCurrentRoomPosition = 0;
                            }
                            SPUtils.getInstance("syyl").put("unitName", postion);
                            // Removing the room key makes the next room popup mark "全部", which
                            // matches mCurrentRoomPosition being reset to 0.
                            SPUtils.getInstance("syyl").remove("roomName");
                        }
                        break;

                    // Building level: unit and room filters, lists and positions are all reset
                    // below it.
                    default:
                        if (mCurrentBuildPosition != postion) {
                            mCurrentBuildPosition = postion;
                            if (postion == 0) {
                                mTvBuilding.setText("楼栋");
                                mTvUnit.setText("单元");
                                mTvRoomNo.setText("房间号");
                                statisticSO.setFloorId(null);
                                statisticSO.setUnitId(null);
                                statisticSO.setRoomId(null);
                                mBuildUnitBeanList = new ArrayList<>();
                                mBuildUnitRoomBeanList = new ArrayList<>();
                                mCurrentUnitPosition = 0;
                                mCurrentRoomPosition = 0;
                            } else {
                                statisticSO.setFloorId(model.leftId);
                                statisticSO.setUnitId(null);
                                statisticSO.setRoomId(null);
                                mTvUnit.setText("单元");
                                mTvRoomNo.setText("房间号");
                                mTvBuilding.setText(model.leftText);
                                mBuildUnitRoomBeanList = new ArrayList<>();
                                // Row postion maps to building index postion - 1, whose items
                                // become the unit list; the room list stays empty until a unit is
                                // chosen.
                                mBuildUnitBeanList = mBuildingList.get(postion - 1).getFlatsBuildingItems();
                                mCurrentUnitPosition = 0;
                                mCurrentRoomPosition = 0;
                            }
                            SPUtils.getInstance("syyl").put("buildingName", postion);
                            // Both child keys are removed so the unit and room popups mark "全部"
                            // again, in line with their positions being reset to 0.
                            SPUtils.getInstance("syyl").remove("unitName");
                            SPUtils.getInstance("syyl").remove("roomName");
                        }
                        break;
                }
                // The dialog shown here is hidden when the loading LiveData reports false.
                showDialog();
                mViewModel.getApartmentMeasureList(statisticSO);
                mRecyclerView.scrollToPosition(0);
                window.dismiss();

            }
        });

        // Runs on every kind of dismissal, whether by a row click or an outside touch.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.icon_filter_expand);
                textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_666666, _mActivity));
            }
        });

    }


    /**
     * Each text change sends a new request. Empty text sets the name to "" rather than null;
     * building, unit and room filters stay as they are.
     */
    @OnTextChanged(R.id.searchName)
    void onInputChange(CharSequence s, int start, int before, int count) {
        mSearchKey = s.toString();
        if (!TextUtils.isEmpty(mSearchKey)) {
            statisticSO.setName(mSearchKey);
            mViewModel.getApartmentMeasureList(statisticSO);
            mRecyclerView.scrollToPosition(0);
        } else {
            statisticSO.setName("");
            mViewModel.getApartmentMeasureList(statisticSO);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel eventModel) {

    }



    /**
     * Clears the three stored rows so that a new instance, whose positions start at 0, marks "全部"
     * in every popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance("syyl").remove("buildingName");
        SPUtils.getInstance("syyl").remove("unitName");
        SPUtils.getInstance("syyl").remove("roomName");
    }
}
