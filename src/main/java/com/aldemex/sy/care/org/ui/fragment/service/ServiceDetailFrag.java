/*
 * Shows the details of one value-added service record and lets the user cancel or edit it when the
 * permission menu allows. getInstance stores the arguments, and onAttach reads the record
 * ("model") and the permission entry ("menuBean") from them. initChildView binds views and takes
 * the entry's child menus, and onEnterAnimationEnd fills the views and subscribes to the
 * ZenZhiServiceViewModel. The cancel and edit buttons check the child menus for a "取消" or "修改"
 * entry. A confirmed cancel calls the view model, and its "success" result posts event type 11 so
 * ServiceCancleFrag reloads, then returns to ServiceListFrag.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.viewmodel.ZenZhiServiceViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailFrag extends BaseFrag {


    @BindView(R.id.customerName)
    TextView mName;//客户名字
    @BindView(R.id.customerAge)
    TextView mAge;//客户年龄
    @BindView(R.id.sexIcon)
    ImageView sexIcon;//客户性别
    @BindView(R.id.status)
    TextView mStatus;//状态
    @BindView(R.id.id_card)
    TextView mIdCard;//客户身份证号
    @BindView(R.id.birthday)
    TextView mBirthday;//客户生日
    @BindView(R.id.bed)
    TextView mBed;//床位号
    @BindView(R.id.service_name)
    TextView mServiceName;//服务名称
    @BindView(R.id.charge)
    TextView mCharge;//单价
    @BindView(R.id.count)
    TextView mCount;//数量
    @BindView(R.id.register_time)
    TextView registerTime;//登记时间
    @BindView(R.id.register_name)
    TextView registerName;//登记人
    @BindView(R.id.remark)
    TextView mRemark;//备注信息
    @BindView(R.id.total)
    TextView mTotal;//总计金额
    @BindView(R.id.iv_status)
    ImageView iv_status;//缴费状态
    @BindView(R.id.cancel)
    View cancel;//取消
    @BindView(R.id.edit)
    View edit;//修改
    @BindView(R.id.customerIcon)
    ImageView photo;
    /**
     * Set when onCancel or onEdit finds a matching entry; the no-permission toast shows only while
     * it is false.
     */
    private boolean cancelClick;
    private boolean editClick;

    private Unbinder mUnbinder;
    /**
     * Taken from the arguments. onEnterAnimationEnd and the cancel and edit actions read it
     * without a null check, so callers must pass it under "model".
     */
    private ServiceListModel.RecordsBean model;//当前对象
    private ZenZhiServiceViewModel mViewModel;
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Child menus of the entry opened from the list; a null or empty list denies both cancel and
     * edit.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;

    /**
     * Callers such as ServiceCancleFrag put the record under "model" and the permission entry
     * under "menuBean".
     */
    public static ServiceDetailFrag getInstance(Bundle bundle) {
        ServiceDetailFrag frag = new ServiceDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Without arguments, both fields stay null.
        if (bundle != null) {
            model = bundle.getParcelable("model");
            childBean = bundle.getParcelable("menuBean");
        }

    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_service_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(ZenZhiServiceViewModel.class);
        // The entry is optional; when it is missing, childMenus stays null and both actions are
        // denied.
        if (childBean != null) {
            childMenus = childBean.getChildMenus();
        }

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mName.setText(model.getMemberName());//姓名
        // Type 1 appends "(身份证)" and any other non-zero type appends "(护照)". For example, type 2
        // with number X shows "X(护照)", while type 0 shows the number alone.
        if (model.getIdCardType() != 0) {
            mIdCard.setText(model.getIdCard() + (model.getIdCardType() == 1 ? "(身份证)" : "(护照)"));//证件号
        } else {
            mIdCard.setText(model.getIdCard());//证件号
        }
        // Sex 1 picks the male icons; any other value picks the female ones.
        sexIcon.setImageResource(model.getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);//性别
        photo.setImageResource(model.getSex() == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
        mAge.setText(model.getAge() + "岁");
        mBirthday.setText(model.getBirthday());//生日
        mBed.setText(model.getBed());//床位号
        mServiceName.setText(model.getCostItemName());//服务名称
        // A price of 50 with unit "次" shows "50元/次"; with an empty or null unit it shows "50元".
        if (!TextUtils.isEmpty(model.getUnitName())) {
            mCharge.setText(model.getPrice() + "元/" + model.getUnitName());//有单位时显示单位
        } else {
            mCharge.setText(model.getPrice() + "元");
        }
        mCount.setText(model.getQuantity() + "");//数量
        registerTime.setText(model.getRegisterTime());//登记时间
        registerName.setText(model.getCreateBy());//创建人
        mRemark.setText(model.getRemark());//备注信息
        mTotal.setText("¥" + model.getAmount());//总计金额
        // Only pending records (1) reveal the cancel and edit buttons. Statuses 2 and 3 only set
        // the status icon and leave the buttons as the layout declares them.
        int payStatus = model.getPayStatus();//1待结算2已缴费3已取消
        if (payStatus == 1) {
            iv_status.setImageResource(R.mipmap.icon_weijiesuan);
            cancel.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
        } else if (payStatus == 2) {
            iv_status.setImageResource(R.mipmap.icon_yijiesuan);
        } else if (payStatus == 3) {
            iv_status.setImageResource(R.mipmap.icon_yiquxiao);
        }

        // Shows the dialog on true and hides it on false.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow)
                    showDialog();
                else
                    hideDialog();
            }
        });
        /**********************取消观察**********************/
        mViewModel.getCancelServiceLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact text "success" counts here; failures arrive through the error
                // LiveData and are shown as toasts.
                if (s.equals("success")) {
                    ToastUtils.showShort("取消成功");
                    EventModel<String> eventModel = new EventModel<>(11, "");
                    EventBus.getDefault().post(eventModel);
                    // Pops back to ServiceListFrag and keeps it on the stack, since the second
                    // argument is false.
                    popTo(ServiceListFrag.class, false);
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

    }

    /**
     * Opens the confirmation dialog only when a child menu named "取消" exists.
     */
    @OnClick(R.id.cancel)
    void onCancel() {
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("取消")) {
                    cancelClick = true;
                    showDeleteDialog();
                }
            }
            if (!cancelClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }

    }

    /**
     * 删除弹窗
     */

    private void showDeleteDialog() {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")
                .content("确定要取消该增值服务吗?")
                .btnNum(2)
                .titleGone(true)
                .leftBtnTitle("取消")
                .rightBtnTitle("确定")
                .leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .build();
        dialogView.show();
        // Only the right button ("确定") sends the cancel request.
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {//点击确定取消该服务
                DeleteData();
            }
        });

    }

    /**
     * 取消该服务
     */

    private void DeleteData() {

        // The cancel request sends the record id with an empty parameter map.
        Map<String, Object> mParam = new WeakHashMap<>();
        mViewModel.cancelData(model.getId(), mParam);

    }

    /**
     * Opens EditServiceFrag with the record when a child menu named "修改" exists.
     */
    @OnClick(R.id.edit)
    void onEdit() {
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("修改")) {
                    editClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", model);
                    start(EditServiceFrag.getInstance(bundle));
                }
            }
            if (!editClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }

    }

    /**
     * Lets the user swipe back to leave the page.
     */
    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initChildView.
        mUnbinder.unbind();
    }
}
