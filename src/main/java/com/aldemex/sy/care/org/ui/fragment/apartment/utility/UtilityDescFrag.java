/*
 * Shows one room's water and electricity meter-reading records: the room name, status and member
 * grid come from the parcelable passed in the arguments, and two paged lists share one
 * RecyclerView whose adapter is swapped between them. Each list is driven by its view model:
 * pushing the shared query map into that model's params LiveData reloads it, and the resulting
 * PagedList is submitted to the matching adapter. Adding and deleting are allowed only when a
 * matching name appears in the permission child menus. A delete goes through a confirmation dialog
 * whose outcome, reported through canDeleteData, either reloads the list or opens a second
 * confirmation. EventBus events of type 60 or 61 reload the water or electricity list.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.utility;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ElectricityAdapter;
import com.aldemex.sy.care.org.adapter.WaterAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.QueryElectricityListBean;
import com.aldemex.sy.care.org.model.QueryWaterListBean;
import com.aldemex.sy.care.org.model.UtilityListBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.ElectricityViewModel;
import com.aldemex.sy.care.org.viewmodel.WaterViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 水-电
 */
public class UtilityDescFrag extends BaseFrag {

    @BindView(R.id.roomName)
    TextView roomNameTv;
    @BindView(R.id.status)
    TextView statusTv;
    @BindView(R.id.memberRecycler)
    RecyclerView memberRecycler;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.waterBtn)
    TextView waterBtn;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.electricityBtn)
    TextView electricityBtn;
    @BindView(R.id.divider2)
    View mDivider2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Room being shown, read from the "model" argument; it supplies the name, status and members
     * shown at the top, and the room and sign ids used as query parameters.
     */
    private UtilityListBean model;
    private WaterAdapter waterAdapter;
    private ElectricityAdapter electricityAdapter;
    private Unbinder mUnbinder;
    private WaterViewModel waterViewModel;
    private ElectricityViewModel electricityViewModel;
    /**
     * Query map handed to both view models; it holds orgId and roomId, plus signId when the room
     * status is 5, and the same instance is pushed again whenever a list is reloaded.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Permission menu node from the "menusBean" argument; the names of its child menus decide
     * which add and delete actions are allowed.
     */
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX menusBean;
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    /**
     * Each flag is set when the matching permission name is found inside its loop, and is checked
     * after the loop to decide whether to show the no-permission toast.
     */
    private boolean deleteClick, addWaterClick, addElectricityClick;

    /**
     * The bundle is expected to carry the "model" and "menusBean" parcelables that onAttach reads.
     */
    public static UtilityDescFrag getInstance(Bundle bundle) {
        UtilityDescFrag utilityDescFrag = new UtilityDescFrag();
        utilityDescFrag.setArguments(bundle);
        return utilityDescFrag;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading the arguments here makes model and menusBean available before initChildView
        // calls initView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            menusBean = bundle.getParcelable("menusBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The registration here is paired with the unregister call in onDestroy; onData receives
        // the reload events while the fragment is registered.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.frag_utility_desc, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout; the returned
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, rootView);
        setTitle("水电详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        mUnderLine.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
        initView();
        return rootView;
    }

    private void initView() {
        // Without a menusBean, childMenus stays null, so every add and delete click ends in the
        // no-permission toast.
        if (menusBean != null) {
            childMenus = menusBean.getChildMenus();
        }
        // ViewModelProviders.of(this) scopes both view models to this fragment.
        waterViewModel = ViewModelProviders.of(this).get(WaterViewModel.class);
        electricityViewModel = ViewModelProviders.of(this).get(ElectricityViewModel.class);
        memberRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        // Records are matched by id, but their contents count as unchanged only when old and new
        // are the same object, so a new object with an equal id is rebound.
        waterAdapter = new WaterAdapter(new DiffUtil.ItemCallback<QueryWaterListBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(QueryWaterListBean.RecordsBean oldItem, QueryWaterListBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(QueryWaterListBean.RecordsBean oldItem, QueryWaterListBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        // Water is the list shown first; the electricity adapter is built here but attached only
        // by the electricity tab, an event of type 61 or a successful electricity delete.
        recyclerView.setAdapter(waterAdapter);

        electricityAdapter = new ElectricityAdapter(new DiffUtil.ItemCallback<QueryElectricityListBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(QueryElectricityListBean.RecordsBean oldItem, QueryElectricityListBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(QueryElectricityListBean.RecordsBean oldItem, QueryElectricityListBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Error strings from either view model are shown as short toasts.
        waterViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        electricityViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        if (model != null) {
            roomNameTv.setText(model.getRoomName());
            // The numeric status is turned into a label through the map returned by
            // KeyMapUtil.getRoomStatus.
            statusTv.setText(KeyMapUtil.getRoomStatus(_mActivity).get(model.getStatus()));
            List<UtilityListBean.MemberBean> memberList = model.getMemberList();
            // The member grid is shown only for a non-empty list; a null or empty list shows the
            // noData text instead.
            if (memberList != null && memberList.size() > 0) {
                memberRecycler.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);

                BaseQuickAdapter<UtilityListBean.MemberBean, BaseViewHolder> adapter = new BaseQuickAdapter<UtilityListBean.MemberBean, BaseViewHolder>(R.layout.item_member, memberList) {
                    @Override
                    protected void convert(BaseViewHolder helper, UtilityListBean.MemberBean item) {
                        if (item != null) {
                            // A sex value of 1 selects the male icons, and any other value selects
                            // the female ones.
                            helper.setImageResource(R.id.photo, item.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
                            helper.setText(R.id.name, item.getName());
                            helper.setText(R.id.age, item.getAge() + "岁");
                            helper.setImageResource(R.id.sex, item.getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
                        }
                    }
                };
                memberRecycler.setAdapter(adapter);
            } else {
                memberRecycler.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
        // orgId is read from the "syyl" SharedPreferences file.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("roomId", model.getRoomId());
        // For example, a room with status 5 is queried by orgId, roomId and signId, while any
        // other status is queried by orgId and roomId only.
        if (model.getStatus() == 5) {
            mParam.put("signId", model.getSignId());
        }
        // Setting the params starts the water query; the electricity list loads only when its own
        // params LiveData is set later.
        waterViewModel.getParamsLiveData().setValue(mParam);
        waterViewModel.getWaterListLD().observe(this, new Observer<PagedList<QueryWaterListBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<QueryWaterListBean.RecordsBean> recordsBeans) {
                waterAdapter.submitList(recordsBeans);
            }
        });
        electricityViewModel.getElectricityListLD().observe(this, new Observer<PagedList<QueryElectricityListBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<QueryElectricityListBean.RecordsBean> recordsBeans) {
                electricityAdapter.submitList(recordsBeans);
            }
        });

        // Tapping a header flips the record's isShow flag, and the whole list is redrawn so the
        // record expands or collapses.
        waterAdapter.setOnHeadClickListener(new WaterAdapter.OnHeadClickListener() {
            @Override
            public void onClick(int position, QueryWaterListBean.RecordsBean item) {
                boolean isShow = item.isShow();
                if (isShow == false) {
                    item.setShow(true);
                } else {
                    item.setShow(false);
                }
                waterAdapter.notifyDataSetChanged();
            }
        });

        electricityAdapter.setOnHeadClickListener(new ElectricityAdapter.OnHeadClickListener() {
            @Override
            public void onClick(int position, QueryElectricityListBean.RecordsBean item) {
                boolean isShow = item.isShow();
                if (isShow == false) {
                    item.setShow(true);
                } else {
                    item.setShow(false);
                }
                electricityAdapter.notifyDataSetChanged();
            }
        });

        // A delete goes ahead only when a child menu is named "删除"; the dialog is opened with from
        // 1 (water) and type 1, the first confirmation.
        waterAdapter.setOnDeleteListener(new WaterAdapter.OnDeleteListener() {
            @Override
            public void onClick(int position, QueryWaterListBean.RecordsBean item) {
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean bean : childMenus) {
                        if (bean.getName().equals("删除")) {
                            deleteClick = true;
                            showFirstDelDialog("确定要删除该抄表记录吗?", "删除后结算管理中的待结算费用也会同步删除!", true, item.getId(), 1, 1);
                        }
                    }
                    if (!deleteClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });

        // Same check as for water, but the dialog is opened with from 2 so the electricity view
        // model receives the delete.
        electricityAdapter.setOnDeleteListener(new ElectricityAdapter.OnDeleteListener() {
            @Override
            public void onClick(int position, QueryElectricityListBean.RecordsBean item) {
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean bean : childMenus) {
                        if (bean.getName().equals("删除")) {
                            deleteClick = true;
                            showFirstDelDialog("确定要删除该抄表记录吗?", "删除后结算管理中的待结算费用也会同步删除!", true, item.getId(), 2, 1);
                        }
                    }
                    if (!deleteClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });

        // The result is either "success" or "message,id". For example, "text,17" splits into the
        // message "text" and the id 17, which opens a second, untitled dialog with type 2. On
        // success, the list is reloaded with the same params and its adapter is put back on the
        // RecyclerView.
        electricityViewModel.canDeleteData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("删除成功");
                    electricityViewModel.getParamsLiveData().setValue(mParam);
                    recyclerView.setAdapter(electricityAdapter);
                } else {
                    String[] split = s.split(",");
                    showFirstDelDialog("", split[0], false, Integer.parseInt(split[1]), 2, 2);
                }
            }
        });

        // Same handling as for electricity, but the follow-up dialog uses from 1 so the water view
        // model receives it.
        waterViewModel.canDeleteData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("删除成功");
                    waterViewModel.getParamsLiveData().setValue(mParam);
                    recyclerView.setAdapter(waterAdapter);
                } else {
                    String[] split = s.split(",");
                    showFirstDelDialog("", split[0], false, Integer.parseInt(split[1]), 1, 2);
                }
            }
        });
    }

    /**
     * Only the right button gets a listener, which calls deleteData with the given id and type on
     * the water view model when from is 1 and on the electricity view model otherwise. hasTitle is
     * passed unchanged to titleGone.
     */
    private void showFirstDelDialog(String title, String content, boolean hasTitle, int id, int from, int type) {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title(title)
                .content(content)
                .btnNum(2)
                .titleGone(hasTitle)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                if (from == 1) {
                    waterViewModel.deleteData(id, type);
                } else {
                    electricityViewModel.deleteData(id, type);
                }
            }
        });
    }

    /**
     * Moves the divider to the water tab, bolds its label, reloads the water list and attaches its
     * adapter.
     */
    @OnClick(R.id.waterBtn)
    void selectWater() {
        mDivider1.setVisibility(View.VISIBLE);
        mDivider2.setVisibility(View.GONE);
        waterBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        electricityBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        waterViewModel.getParamsLiveData().setValue(mParam);
        recyclerView.setAdapter(waterAdapter);
    }

    /**
     * Mirror of selectWater for the electricity tab.
     */
    @OnClick(R.id.electricityBtn)
    void setElectricity() {
        mDivider2.setVisibility(View.VISIBLE);
        mDivider1.setVisibility(View.GONE);
        electricityBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        waterBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        electricityViewModel.getParamsLiveData().setValue(mParam);
        recyclerView.setAdapter(electricityAdapter);
    }

    /**
     * Opens AddWaterFrag with the current room only when a child menu named "新增水表" exists.
     */
    @OnClick(R.id.addWater)
    void goAddWater() {
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean bean : childMenus) {
                if (bean.getName().equals("新增水表")) {
                    addWaterClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", model);
                    start(AddWaterFrag.getInstance(bundle));
                }
            }
            if (!addWaterClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    /**
     * Opens AddElectricityFrag with the current room only when a child menu named "新增电表" exists.
     */
    @OnClick(R.id.addElectricity)
    void goAddElectricity() {
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean bean : childMenus) {
                if (bean.getName().equals("新增电表")) {
                    addElectricityClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", model);
                    start(AddElectricityFrag.getInstance(bundle));
                }
            }
            if (!addElectricityClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    /**
     * Runs on the main thread; type 60 reloads and shows the water list, type 61 does the same for
     * electricity, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onData(EventModel model) {
        if (model.getType() == 60) {
            waterViewModel.getParamsLiveData().setValue(mParam);
            recyclerView.setAdapter(waterAdapter);
        } else if (model.getType() == 61) {
            electricityViewModel.getParamsLiveData().setValue(mParam);
            recyclerView.setAdapter(electricityAdapter);
        }
    }

    /**
     * Releases the view bindings and the EventBus registration made in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
