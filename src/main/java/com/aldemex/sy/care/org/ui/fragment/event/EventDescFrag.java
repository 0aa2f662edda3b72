/*
 * Shows the details of one event record passed in through the fragment arguments, and offers edit,
 * delete and confirm-report actions that are gated by the permission child menus of the menu bean
 * also passed in. onAttach reads both parcelables. initChildView binds the views, sets the title
 * and gets the EventViewModel. onEnterAnimationEnd fills the fields and subscribes to the view
 * model's loading, delete, commit and error LiveData. Delete and report each open a confirmation
 * dialog whose right button calls the view model with the record id; a "success" result shows a
 * toast, posts an EventModel on the default EventBus and pops this fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.event;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;
import com.aldemex.sy.care.org.ui.view.FlowLayout;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.EventViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventDescFrag extends BaseFrag {
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    /**
     * Menu node from the "menuBean" argument; its child menus, read once the view is created,
     * decide which actions the user may perform.
     */
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Permission entries matched by exact name (修改 edit, 删除 delete, 确认上报 confirm report); when
     * this is null or empty, every action shows the no-permission toast.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
            .ChildMenusBean> childMenus;

    @BindView(R.id.eventStatus)
    TextView eventStatus;

    @BindView(R.id.eventType)
    TextView eventType;

    @BindView(R.id.info)
    TextView infoTv;

    @BindView(R.id.oneInfo)
    TextView oneInfo;

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    @BindView(R.id.eventDate)
    TextView eventDate;

    @BindView(R.id.eventOrigin)
    TextView eventOrigin;

    @BindView(R.id.findPerson)
    TextView findPerson;

    @BindView(R.id.location)
    TextView location;

    @BindView(R.id.desc)
    TextView descTv;

    @BindView(R.id.reportName)
    TextView reportName;

    @BindView(R.id.reportDate)
    TextView reportDate;


    private EventViewModel mViewModel;

    /**
     * Event record from the "model" argument; onEnterAnimationEnd reads it without a null check,
     * so the fragment expects this argument to be present.
     */
    private EventListBean.RecordsBean model;

    /**
     * Flags recording that a matching permission entry was found for edit, delete or report; each
     * is only ever set to true within this class.
     */
    private boolean editClick;
    private boolean deleteClick;
    private boolean sureClick;
    private Unbinder mUnbinder;

    /**
     * Attaches the bundle as arguments; onAttach expects the record under "model" and the menu
     * node under "menuBean".
     */
    public static EventDescFrag getInstance(Bundle bundle) {
        EventDescFrag fragment = new EventDescFrag();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, before initChildView runs, so childBean is already set when
        // childMenus is derived there.
        Bundle arguments = getArguments();
        if (arguments != null) {
            model = arguments.getParcelable("model");
            childBean = arguments.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_event_desc, container, false);
        // Binding here makes the @BindView fields and the edit and report click handlers live;
        // mUnbinder is kept so onDestroy can release them.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("事件详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so the observers registered later and the delete and commit
        // calls share one view model instance.
        mViewModel = ViewModelProviders.of(this).get(EventViewModel.class);

        // Without a menu bean, childMenus stays null and every permission check falls through to
        // the no-permission toast.
        if (childBean != null) {
            childMenus = childBean.getChildMenus();
        }

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Only status 4 shows the save row and the delete text in the title bar; other statuses
        // leave them as the layout defines them.
        if (model.getEventStatus() == 4) {
            ll_save.setVisibility(View.VISIBLE);
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText("删除");
        }

        // Type 3 shows the organization name; types 1 (elder) and 2 (staff) show one or more
        // people.
        if (model.getType() == 3) {//机构
            infoTv.setText("机构名称");
            oneInfo.setVisibility(View.VISIBLE);
            oneInfo.setText(model.getOrgName());
        } else {
            if (model.getType() == 1) {
                infoTv.setText("长者信息");

            } else if (model.getType() == 2) {
                infoTv.setText("员工信息");
            }
            // Several people arrive as one string joined by full-width commas, e.g. "A，B", and go
            // into the flow layout as tags; a single name goes into oneInfo instead.
            if (model.getPersonName().contains("，")) {//多长者或多员工,布局需要用流式布局
                flowLayout.setVisibility(View.VISIBLE);
                flowLayout.setlMarginLeft(8);
                flowLayout.setMarginTop(8);
                if (model.getType() == 1) {
                    // For elders, the i-th age entry is paired with the second space-separated
                    // token of the i-th nurse entry; e.g. ages "80，75" and nurse entries "x n1，y
                    // n2" give the tags "80 n1" and "75 n2". The nurse string needs at least as
                    // many comma parts as the age string.
                    String[] arr = model.getPersonAge().split("，");
                    String[] arr2 = model.getNurseName().split("，");
                    for (int i = 0; i < arr.length; i++) {
                        flowLayout.addView(new AdvisoryItemTextView(_mActivity,
                                arr[i] + " " + arr2[i].split(" ")[1], true));
                    }
                } else if (model.getType() == 2) {
                    String[] arr = model.getPersonAge().split("，");
                    for (int i = 0; i < arr.length; i++) {
                        flowLayout.addView(new AdvisoryItemTextView(_mActivity,
                                arr[i], true));
                    }
                }
            } else {
                oneInfo.setVisibility(View.VISIBLE);
                if (model.getType() == 1) {
                    oneInfo.setText(model.getPersonName() + " " + model.getPersonAge()
                            + " " + model.getNurseName());
                } else if (model.getType() == 2) {
                    oneInfo.setText(model.getPersonName() + " " + model.getPersonAge());
                }
            }
        }
        // Status and type codes are turned into display text through the KeyMapUtil maps, keyed by
        // the raw integer code.
        eventStatus.setText(KeyMapUtil.getEventStatus(_mActivity).get(model.getEventStatus()));
        eventType.setText(KeyMapUtil.getEventType(_mActivity).get(model.getType()));
        eventDate.setText(model.getHappenTime());
        eventOrigin.setText(model.getOriginName());
        findPerson.setText(model.getEmployeeName());
        location.setText(model.getEventLocation());
        descTv.setText(model.getDescription());

        reportName.setText(model.getReportUserName() + " " + model.getReportUserTel());
        reportDate.setText(model.getReportTime());


        // Observers use this fragment as lifecycle owner, so they stop receiving updates once it
        // is destroyed.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        // Only the exact string "success" counts; on delete success the fragment posts an
        // EventModel with code 46 and an empty payload, then pops back.
        mViewModel.getDeleteData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("删除成功");
                    EventModel<String> eventModel = new EventModel<>(46, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
                }
            }
        });
        mViewModel.getCommitData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("上报成功");
                    EventModel<String> eventModel = new EventModel<>(46, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
                }
            }
        });
        // Error messages from the view model are shown as they are, in a short toast.
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // The title-bar text works as the delete button; it looks for a 删除 (delete) permission
        // entry before opening the confirmation.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                            .ChildMenusBean childBean : childMenus) {
                        // Each child menu named exactly 删除 opens the dialog.
                        if (childBean.getName().equals("删除")) {
                            deleteClick = true;
                            showDelDialog();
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

    }

    /**
     * Builds a two-button confirmation with no title; only the right (confirm) button calls
     * deleteData with the record id, and the result returns through getDeleteData.
     */
    private void showDelDialog() {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")//标题
                .content("确定要删除该事件吗?")//内容
                .btnNum(2)//按钮数量
                .titleGone(true)
                .leftBtnTitle("取消")//左按钮
                .rightBtnTitle("确定")//右按钮
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();

        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                mViewModel.deleteData(model.getId());
            }
        });
    }

    @OnClick(R.id.edit)
    void goEdit() {//跳转到编辑
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                    .ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("修改")) {
                    editClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", model);
                    start(AddEventFrag.getInstance(bundle));
                }
            }
            if (!editClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }


    @OnClick(R.id.report)
    void goReport() {//确认上报
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                    .ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("确认上报")) {
                    sureClick = true;
                    showCommitDialog();
                }
            }
            if (!sureClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    private void showCommitDialog() {
        ZXDialogView dialogView = new ZXDialogView.Builder(_mActivity)
                .titleIconGone(true)
                .title("确认上报?")//标题
                .content("事件上报后不可修改,是否确认上报?")//内容
                .contentColor(R.color.color_999999)
                .titleGone(false)
                .btnNum(2)//按钮数量
                .leftBtnTitle("取消")//左按钮
                .rightBtnTitle("确定")//右按钮
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();

        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                // The result returns through getCommitData, which on "success" posts the same
                // EventModel as delete and pops this fragment.
                if (model != null) {
                    mViewModel.commitData(model.getId());
                }
            }
        });
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Lets the user close this fragment by swiping back.
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view references and click listeners that ButterKnife set in initChildView.
        mUnbinder.unbind();
    }
}
