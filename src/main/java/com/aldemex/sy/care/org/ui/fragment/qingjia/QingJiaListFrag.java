/*
 * Shows a paged, filterable list of leave records and gates navigation to the detail, add and
 * search screens by the menu entries passed in the fragment arguments. The menu bean arrives in
 * onAttach, and initRefreshLayout turns its first child's child menus into childBeans. The names
 * in childBeans decide whether a row tap or the add button may open the next screen. The list is
 * driven by one shared parameter map: pull-to-refresh, the status and reason popups and some
 * EventBus events all edit mParam and push it into the view model's params LiveData, whose
 * PagedList goes to the adapter. Chosen popup positions are kept in the "syyl" SPUtils store under
 * QJStatus and QJReason, and are cleared when filters reset or the fragment is destroyed.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.BackgroundDarkPopupWindow;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.QingJiaListAdapter;
import com.aldemex.sy.care.org.manager.CustomerFilterContent;
import com.aldemex.sy.care.org.model.CustomerFilterModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.QingJiaBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.QingJiaViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QingJiaListFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.consult)
    TextView mStatus;
    @BindView(R.id.willing)
    TextView mReason;
    @BindView(R.id.consultIcon)
    ImageView mStatusIcon;
    @BindView(R.id.willingIcon)
    ImageView mReasonIcon;
    @BindView(R.id.searchHint)
    TextView searchHint;

    private Unbinder mUnbinder;
    private QingJiaListAdapter mAdapter;
    private QingJiaViewModel mViewModel;
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    private ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Flags set when a matching menu name is found in childBeans; each click handler checks its
     * flag after the loop to decide whether to show the no-permission toast.
     */
    private boolean descClick, addClick;

    /**
     * Query parameters for the view model: orgId plus optional status and reasonCode keys, and the
     * same map instance is pushed on every reload.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    /**
     * The bundle becomes the fragment arguments, and onAttach reads its "menuBean" parcelable.
     */
    public static QingJiaListFrag getInstance(Bundle bundle) {
        QingJiaListFrag frag = new QingJiaListFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before initChildView runs, so that initRefreshLayout can derive childBeans
        // from the menu bean.
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onDataEmpty can be delivered for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_qin_jia_list, container, false);
        // The Unbinder is kept so that onDestroy can release these bindings.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("请假", R.color.color_333333, true);
        mUnderLine.setVisibility(View.VISIBLE);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // The right title-bar image becomes the add button; its click handler is wired in
        // onEnterAnimationEnd.
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        searchHint.setText("请输入长者姓名/床位");
        mReason.setText("全部事由");
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();

        return view;
    }

    /**
     * Besides wiring pull-to-refresh, keeps only the child menus of the first child entry, so any
     * menu name the click handlers look for must sit under that first entry.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });

        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childs = permissionBean.getChildMenus();
            if (childs != null && childs.size() > 0) {
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) childs.get(0).getChildMenus();
            }
        }
    }

    /**
     * Stops the spinner at once instead of waiting for data, re-posts the current param map so the
     * list reloads with the active filters, and jumps back to the top.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(QingJiaViewModel.class);
        // Rows are matched by id, but contents are compared by reference, so a reloaded object
        // with the same id counts as changed and is rebound.
        mAdapter = new QingJiaListAdapter(new DiffUtil.ItemCallback<QingJiaBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(QingJiaBean.RecordsBean oldItem, QingJiaBean.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(QingJiaBean.RecordsBean oldItem, QingJiaBean.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);

        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only the false signal is acted on; it closes the dialog that showDialog opened
                // before a load.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        mViewModel.getQingJiaLiveData().observe(this, new Observer<PagedList<QingJiaBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<QingJiaBean.RecordsBean> recordsEntities) {
                // Each new PagedList brings the list back over the empty view; the empty state
                // itself is shown only by the EventBus handler.
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        mAdapter.setOnItemClickListener(new QingJiaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, QingJiaBean.RecordsBean model) {
                // A row opens QingJiaDetailFrag only when childBeans has an entry named "请假详情"
                // (leave details); that entry is passed on as the detail screen's menuBean along
                // with the record's id and memberId.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX bean : childBeans) {
                        if (bean.getName().equals("请假详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", model.getId());
                            bundle.putInt("memberId", model.getMemberId());
                            bundle.putParcelable("menuBean", bean);
                            start(QingJiaDetailFrag.getInstance(bundle));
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

        // orgId comes from the "syyl" store, and SPUtils returns its default when the key is
        // absent; the first load then starts with the loading dialog shown.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);

        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AddQingJiaFrag with from=1 only when childBeans has a "新增" (add) entry;
                // otherwise it shows the no-permission toast.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX bean : childBeans) {
                        if (bean.getName().equals("新增")) {
                            addClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 1);
                            start(AddQingJiaFrag.getInstance(bundle));
                        }
                    }
                    if (!addClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }

    @OnClick(R.id.searchContainer)
    void clickSearch() {
        // childBeans is null here if no menu bean or no child menus were supplied.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("childBeans", childBeans);
        start(SearchQJFrag.getInstance(bundle));
    }

    @OnClick(R.id.statusContainer)
    void selectStatus() {
        setPopupWindow(R.array.qingJiaStatus, "QJStatus", 1, mStatusIcon, mStatus);
    }

    @OnClick(R.id.reasonContainer)
    void selectReason() {
        setPopupWindow(R.array.qingJiaReason, "QJReason", 2, mReasonIcon, mReason);
    }

    private void setPopupWindow(int arr, String name, int type, ImageView icon, TextView textView) {
        // One filter row is built per string in the array resource; the row whose index equals the
        // position saved under name is marked selected, and the first row is the default.
        String[] items = ResourceUtil.getStringArray(arr, _mActivity);
        List<CustomerFilterModel> data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            CustomerFilterModel model = new CustomerFilterModel();
            model.isSelect = SPUtils.getInstance("syyl").getInt(name, 0) == i;
            model.leftText = items[i];
            // status ids are one behind the list position; reason ids match it
            if (type == 1 && i != -1) {
                model.leftId = i - 1;
            } else if (type == 2 && i != 0) {
                model.leftId = i;
            }
            data.add(model);
        }
        showPopupWindow(data, type, icon, textView);
    }

    private void showPopupWindow(List<CustomerFilterModel> data, int type, ImageView icon, TextView textView) {
        // Highlights the tapped filter header while the popup is open; the dismiss listener
        // restores it whether the popup closes through a selection or an outside touch.
        icon.setImageResource(R.mipmap.icon_filter_shrink);
        textView.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, _mActivity));

        View view = LayoutInflater.from(_mActivity).inflate(R.layout.pop_up_content, null);
        CustomerFilterContent content = new CustomerFilterContent(view, data);
        BackgroundDarkPopupWindow pop = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // A non-null background, together with setFocusable, lets an outside tap or the back key
        // dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setDarkColor(Color.parseColor("#77000000"));
        pop.setAnimationStyle(R.style.PopupAnimation);
        pop.resetDarkPosition();
        // Darkens the area below the divider and drops the popup directly under it.
        pop.darkBelow(dividerView);
        pop.showAsDropDown(dividerView, 0, 0);

        content.setOnItemClickListener(new CustomerFilterContent.OnItemClickListener() {
            @Override
            public void onClick(int position, CustomerFilterModel model) {
                // Position 0 is the "all" row and removes the key, so the query has no filter; any
                // other row stores its leftId, so status row 2 sends status=1. The position is
                // saved so the next popup marks the same row.
                switch (type) {
                    case 1:
                        if (position == 0) {
                            mStatus.setText("全部状态");
                            mParam.remove("status");
                        } else {
                            mParam.put("status", model.leftId);
                            mStatus.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("QJStatus", position);
                        break;
                    case 2:
                        if (position == 0) {
                            mReason.setText("全部事由");
                            mParam.remove("reasonCode");
                        } else {
                            mParam.put("reasonCode", model.leftId);
                            mReason.setText(model.leftText);
                        }
                        SPUtils.getInstance("syyl").put("QJReason", position);
                        break;
                }
                // Reloads with the dialog shown, scrolls to the top, and only then closes the
                // popup, which fires the dismiss listener.
                showDialog();
                mViewModel.getParamsLiveData().setValue(mParam);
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
        // Types 17 and 18 swap the list for the no-data view. Types 19 and 22 clear both filters,
        // their labels and the saved positions, then reload with only orgId left. Any other type
        // is ignored.
        if (model.getType() == 17 || model.getType() == 18) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if (model.getType() == 19 || model.getType() == 22) {
            mParam.remove("status");
            mParam.remove("reasonCode");
            mStatus.setText("全部状态");
            mReason.setText("全部事由");
            SPUtils.getInstance("syyl").remove("QJStatus");
            SPUtils.getInstance("syyl").remove("QJReason");
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, stops EventBus delivery, and drops the saved filter
        // positions so a new instance starts with the first rows selected.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance("syyl").remove("QJStatus");
        SPUtils.getInstance("syyl").remove("QJReason");
    }
}
