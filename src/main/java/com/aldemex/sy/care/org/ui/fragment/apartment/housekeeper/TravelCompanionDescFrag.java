/*
 * Shows one travel-companion record, passed in as the "model" argument, as an expanded list of
 * three groups whose titles come from the travelTitle array. It also offers delete and edit
 * actions, gated by the child menus of the "menuBean" argument. Delete asks for confirmation,
 * calls the view model's delData with the record id, and on a "success" reply shows a toast, posts
 * an EventBus event of type 49 and pops back. Edit opens AddCompanionFrag with the same record.
 * The list, the observers and the delete handler are all set up in onEnterAnimationEnd.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.CustomerDetailAdapter;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.viewmodel.HouseKeeperViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TravelCompanionDescFrag extends BaseFrag {
    @BindView(R.id.listView)
    ExpandableListView mListView;

    private Unbinder mUnbinder;
    private HouseKeeperViewModel mViewModel;
    /**
     * onEnterAnimationEnd reads this without a null check, so the "model" argument must be
     * present.
     */
    private TravelCompanionBean.RecordsBean model;
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Permission entries for this screen, taken from the "menuBean" argument. When it is null,
     * both delete and edit only show the no-permission toast.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
            .ChildMenusBean> childMenus;
    /**
     * Each flag is set when a matching menu entry is found and is never reset. After that, the
     * no-permission toast is skipped on later taps.
     */
    private boolean delClick, editClick;

    public static TravelCompanionDescFrag getInstance(Bundle bundle) {
        TravelCompanionDescFrag frag = new TravelCompanionDescFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            childBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_travel_companion_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("出行陪伴详情", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        // The title bar's right-hand text serves as the delete button. Its click handler is
        // attached in onEnterAnimationEnd.
        mRightText.setText("删除");
        mRightText.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this).get(HouseKeeperViewModel.class);

        if (childBean != null) {
            childMenus = childBean.getChildMenus();
        }

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        List<CustomerDetailParentModel> mData = new ArrayList<>();

        String[] mTitleArray = ResourceUtil.getStringArray(R.array.travelTitle, _mActivity);
        String[] olderInfo = ResourceUtil.getStringArray(R.array.travelOlderInfo, _mActivity);
        // Values pair up with the travelOlderInfo labels by index. The loop runs over the label
        // array, so that array may have at most two entries.
        String[] olderResult = {model.getBedName(), model.getMemberName()};
        List<CustomerDetailChildModel> olderInfoChild = new ArrayList<>();
        for (int i = 0; i < olderInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(olderInfo[i],
                    olderResult[i], 0);
            olderInfoChild.add(childModel);
        }
        CustomerDetailParentModel olderInfoParent = new CustomerDetailParentModel(
                mTitleArray[0], olderInfoChild);
        mData.add(olderInfoParent);

        String[] goOutInfo = ResourceUtil.getStringArray(R.array.gooutInfo, _mActivity);
        // Example: an outing time of "09:00" and a return time of "11:00" become the single value
        // "09:00-11:00". The gooutInfo labels may number at most three.
        String[] gooutResult = {model.getGooutDate(), model.getGooutTime() + "-" + model
                .getGobackTime(), model.getGooutReasons()};
        List<CustomerDetailChildModel> gooutChild = new ArrayList<>();
        for (int i = 0; i < goOutInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(goOutInfo[i],
                    gooutResult[i], 0);
            gooutChild.add(childModel);
        }
        CustomerDetailParentModel gooutParent = new CustomerDetailParentModel(mTitleArray[1],
                gooutChild);
        mData.add(gooutParent);

        String[] otherInfo = ResourceUtil.getStringArray(R.array.travelOther, _mActivity);
        String[] otherResult = new String[]{model.getCostSituation(), model.getRemark()};
        List<CustomerDetailChildModel> otherChild = new ArrayList<>();
        for (int i = 0; i < otherInfo.length; i++) {
            CustomerDetailChildModel childModel = new CustomerDetailChildModel(otherInfo[i],
                    otherResult[i], 1);
            otherChild.add(childModel);
        }
        CustomerDetailParentModel otherParent = new CustomerDetailParentModel(mTitleArray[2],
                otherChild);
        mData.add(otherParent);

        CustomerDetailAdapter adapter = new CustomerDetailAdapter(mData, _mActivity);
        mListView.setAdapter(adapter);
        // Every group is expanded up front, so all rows show without the user tapping a group
        // header.
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            mListView.expandGroup(i);
        }

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        mViewModel.getDeleteLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the exact reply "success" closes the screen; any other value is ignored
                // here, and errors arrive through the error LiveData instead.
                if (s.equals("success")) {
                    ToastUtils.showShort("删除成功");
                    // Event type 49 with an empty payload is posted so other screens can react to
                    // the deletion.
                    EventModel<String> eventModel = new EventModel<>(49, "");
                    EventBus.getDefault().post(eventModel);
                    pop();
                }
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete dialog opens only if a child menu entry is named "删除"; with no such
                // entry, or no menus at all, the no-permission toast shows instead.
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                            .ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("删除")) {
                            delClick = true;
                            showDeleteDialog();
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
     * Only the right-hand "确定" button gets a listener here, and it starts the delete. The result
     * comes back through the delete LiveData observed in onEnterAnimationEnd.
     */
    private void showDeleteDialog() {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true).title("").content("确定要删除该出行陪伴记录吗?").btnNum(2)
                .titleGone(true).leftBtnTitle("取消").rightBtnTitle("确定").leftBtncolor(
                        ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
                .
                        build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                mViewModel.delData(model.getId());
            }
        });
    }

    @OnClick(R.id.editTv)
    void goEdit() {
        // Same permission pattern as delete, matching the menu entry named "修改". The edit screen
        // receives only the record, not the menu entry.
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX
                    .ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("修改")) {
                    editClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("model", model);
                    start(AddCompanionFrag.getInstance(bundle));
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
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned in initChildView, so this relies on the view having been created.
        mUnbinder.unbind();
    }
}
