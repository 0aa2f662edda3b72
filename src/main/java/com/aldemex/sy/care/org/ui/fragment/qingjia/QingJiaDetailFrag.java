/*
 * Shows one record's detail screen, loaded by the id and memberId read from the fragment arguments
 * in onAttach. After the enter animation, the fragment observes several view-model LiveData
 * streams and then asks for the detail. The detail fills the header and picks which bottom buttons
 * show by status, and the info list fills the expandable list. Each action (edit, follow, 销假, 取消)
 * runs only if the permission menu passed in as "menuBean" has a child entry with that exact name;
 * otherwise a toast is shown. Delete and cancel go through a confirm dialog and the view model,
 * and a "success" reply posts EventModel type 19 and pops this fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.ruffian.library.widget.RLinearLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.CustomerDetailAdapter;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.QinJiaDetailBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.viewmodel.QingJiaViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QingJiaDetailFrag extends BaseFrag {
    private QingJiaViewModel mViewModel;
    /**
     * Record id from the "id" argument; it is sent with mMemberId on every detail request.
     */
    private int mId;
    @BindView(R.id.customerIcon)
    ImageView mCustomerIcon;
    @BindView(R.id.customerName)
    TextView mCustomerName;
    @BindView(R.id.customerAge)
    TextView mCustomerAge;
    @BindView(R.id.customerStatus)
    ImageView mCustomerStatus;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.listView)
    ExpandableListView mListView;
    @BindView(R.id.book)
    TextView mBook;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.follow)
    TextView mFollow;
    @BindView(R.id.btnDivider1)
    View mBtnDivider1;
    @BindView(R.id.btnDivider2)
    View mBtnDivider2;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.btn_bottom)
    RLinearLayout btn_bottom;
    private Unbinder mUnbinder;
    /**
     * Latest detail from the view model, null until the first emission. The click handlers read
     * it, so they depend on the detail having arrived.
     */
    private QinJiaDetailBean mDetailBean;
    /**
     * Copied from the view model each time the info list arrives and passed to ClearQingJiaFrag;
     * it stays 0 until then.
     */
    private int contractId;
    private int mMemberId;
    /**
     * Child entries of childBean whose names gate the actions; null when no "menuBean" argument
     * was given.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean> childMenus;
    private PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean;
    /**
     * Each flag becomes true when its permission entry is found and is not reset here, so later
     * clicks skip the no-permission toast.
     */
    private boolean editClick, followClick, clearClick, cancelClick;

    /**
     * Callers put "id", "memberId" and the Parcelable "menuBean" in the bundle; onAttach reads
     * them.
     */
    public static QingJiaDetailFrag getInstance(Bundle bundle) {
        QingJiaDetailFrag qingJiaDetailFrag = new QingJiaDetailFrag();
        qingJiaDetailFrag.setArguments(bundle);
        return qingJiaDetailFrag;
    }


    /**
     * Runs before initChildView, so mId, mMemberId and childBean are set before the listener and
     * the first request use them; a missing int key reads as 0.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt("id");
            mMemberId = bundle.getInt("memberId");
            childBean = (PermissionsMenuBean.DataBean.RecordsBean.
                    ChildMenusBeanXX.ChildMenusBeanX) bundle.getParcelable("menuBean");
        }
    }


    /**
     * Must run after onAttach, because childMenus is taken once from childBean here. The edit icon
     * opens AddQingJiaFrag with the current detail only when an entry named 修改 exists.
     */
    private void initListener() {
        if (childBean != null) {
            childMenus = childBean.getChildMenus();
        }
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                        if (childBean.getName().equals("修改")) {
                            editClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bean", mDetailBean);
                            QingJiaDetailFrag.this.start(AddQingJiaFrag.getInstance(bundle));
                        }
                    }
                    if (!editClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }


    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroy, so onDataEmpty
        // receives events for the whole view lifetime.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_customer_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("详情", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The edit icon stays hidden until the detail observer decides by status whether it shows.
        mRightImage.setVisibility(View.GONE);
        mRightImage.setImageResource(R.mipmap.btn_nav_edit);
        // Scoped to this fragment, so the LiveData and its values live as long as the fragment
        // does.
        mViewModel = ViewModelProviders.of(this).get(QingJiaViewModel.class);
        initListener();
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Observers are attached before the request at the end of this method, so the first reply
        // is not missed. Each later emission, for example after a type 22 event, redraws the
        // header and buttons.
        mViewModel.getQJDetailLD().observe(this, new Observer<QinJiaDetailBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onChanged(@Nullable QinJiaDetailBean bean) {
                mDetailBean = bean;
                int sex = bean.getSex();
                // Only sex 1 gets the male icons; any other value gets the female ones, here and
                // for mSex below.
                mCustomerIcon.setImageResource(sex == 1 ? R.mipmap.icon_yuding_man : R.mipmap.icon_yuding_woman);
                mCustomerName.setText(bean.getName());
                mCustomerAge.setText(bean.getAge() + "岁");
                final int status = bean.getStatus();
                // The status image comes from a status-to-resource map from KeyMapUtil, looked up
                // by the raw status value.
                mCustomerStatus.setImageResource(KeyMapUtil.getQJDetailOlderStatus(_mActivity).get(status));
                mSex.setVisibility(View.VISIBLE);
                mSex.setImageResource(sex == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);

                // Status 3 shows only the follow button, relabelled as delete. Status 2 hides the
                // whole bar. Status 1 shows 销假, 取消 and edit. Any other status shows follow, 取消 and
                // edit. All views are restored first, so a refresh that changes status does not
                // keep views hidden by an earlier branch.
                mRightImage.setVisibility(View.GONE);
                mFollow.setVisibility(View.VISIBLE);
                mBook.setVisibility(View.VISIBLE);
                mMore.setVisibility(View.VISIBLE);
                mBtnDivider1.setVisibility(View.VISIBLE);
                mBtnDivider2.setVisibility(View.VISIBLE);
                if (status == 3) {
                    btn_bottom.setVisibility(View.VISIBLE);
                    mFollow.setText("删除");
                    mBook.setVisibility(View.GONE);
                    mMore.setVisibility(View.GONE);
                    mBtnDivider1.setVisibility(View.GONE);
                    mBtnDivider2.setVisibility(View.GONE);
                } else if (status == 2) {
                    btn_bottom.setVisibility(View.GONE);
                    mFollow.setVisibility(View.GONE);
                    mBook.setVisibility(View.GONE);
                    mMore.setVisibility(View.GONE);
                    mBtnDivider1.setVisibility(View.GONE);
                    mBtnDivider2.setVisibility(View.GONE);
                } else if(status == 1){
                    btn_bottom.setVisibility(View.VISIBLE);
                    mBook.setText("销假");
                    mMore.setText("取消");
                    mRightImage.setVisibility(View.VISIBLE);
                } else {
                    btn_bottom.setVisibility(View.VISIBLE);
                    mMore.setText("取消");
                    mBook.setVisibility(View.GONE);
                    mBtnDivider1.setVisibility(View.GONE);
                    mRightImage.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each emission builds a new adapter and expands every group. The group click listener
        // returns true, so tapping a header never collapses it.
        mViewModel.getQJInfoLD().observe(this, new Observer<List<CustomerDetailParentModel>>() {
            @Override
            public void onChanged(@Nullable List<CustomerDetailParentModel> data) {
                CustomerDetailAdapter adapter = new CustomerDetailAdapter(data, _mActivity);
                mListView.setAdapter(adapter);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    mListView.expandGroup(i);
                }
                mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
                // Read here so that goBook passes a value that arrived with the info list.
                contractId = mViewModel.getConcontractId();
            }
        });
        // Only the exact reply "success" acts; any other string leaves the screen as it is.
        mViewModel.getDeleteQJLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("删除成功");
                    // Type 19 goes to other EventBus subscribers; this fragment reacts only to
                    // type 22.
                    EventModel<String> mEventModel = new EventModel<String>(19, "");
                    EventBus.getDefault().post(mEventModel);
                    pop();
                }
            }
        });
        mViewModel.getCancelQJLD().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.equals("success")) {
                    ToastUtils.showShort("取消成功");
                    EventModel<String> mEventModel = new EventModel<String>(19, "");
                    EventBus.getDefault().post(mEventModel);
                    pop();
                }
            }
        });

        // The request comes last, after all observers are in place; its results arrive through the
        // LiveData above.
        mViewModel.getQinJiaDetail(mId, mMemberId);
    }

    /**
     * Status 2 or 3 opens the delete dialog with type 1. Any other status checks for an entry
     * named 跟进 and opens FollowQJRecordFrag with the current detail.
     */
    @OnClick(R.id.follow)
    void followOrDelete() {
        if (mDetailBean.getStatus() == 2 || mDetailBean.getStatus() == 3) {
            //删除
            showDeleteDialog(1, "确定要删除该请假吗?");
        } else {
            //跟进
            if (childMenus != null && childMenus.size() > 0) {
                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                    if (childBean.getName().equals("跟进")) {
                        followClick = true;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", mDetailBean);
                        QingJiaDetailFrag.this.start(FollowQJRecordFrag.getInstance(bundle));
                    }
                }
                if (!followClick) {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            } else {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        }
    }

    /**
     * An entry named 取消 opens the confirm dialog with type 2, which leads to CancelData.
     */
    @OnClick({R.id.more})
    void cancelLeave() {
        //取消请假
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("取消")) {
                    cancelClick = true;
                    showDeleteDialog(2, "确定要取消该请假吗?");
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
     * Only the right button is wired. Type 1 runs DeleteData and any other type runs CancelData,
     * and the reply comes back through the matching LiveData observer.
     */
    private void showDeleteDialog(final int type, String title) {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true)
                .title("")
                .content(title)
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
                if (type == 1) {
                    DeleteData();
                } else {
                    CancelData();
                }
            }
        });
    }


    //取消
    private void CancelData() {
        // Sends the record id with status 3, and the reply arrives through getCancelQJLD.
        Map<String, Object> mParam = new WeakHashMap<>();
        mParam.put("id", mDetailBean.getId());
        mParam.put("status", 3);
        mViewModel.cancelData(mParam);
    }

    //删除
    private void DeleteData() {
        // The id goes as its own argument with an empty map, and the reply arrives through
        // getDeleteQJLD.
        Map<String, Object> mParam = new WeakHashMap<>();
        mViewModel.deleteData(mDetailBean.getId(), mParam);
    }

    /**
     * An entry named 销假 opens ClearQingJiaFrag with the detail and contractId, which is still 0 if
     * the info list has not arrived yet.
     */
    @OnClick(R.id.book)
    void goBook() {
        if (childMenus != null && childMenus.size() > 0) {
            for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX.ChildMenusBean childBean : childMenus) {
                if (childBean.getName().equals("销假")) {
                    clearClick = true;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", mDetailBean);
                    bundle.putInt("contractId", contractId);
                    QingJiaDetailFrag.this.start(ClearQingJiaFrag.getInstance(bundle));
                }
            }
            if (!clearClick) {
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        } else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    /**
     * Only type 22 reloads the detail, which reruns the observers; other types are ignored. It
     * runs on the main thread because the reload touches views through the observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 22) {
            mViewModel.getQinJiaDetail(mId, mMemberId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; unregistering afterwards stops further
        // EventBus delivery.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
