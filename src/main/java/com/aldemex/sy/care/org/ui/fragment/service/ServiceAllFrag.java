/*
 * Shows the organisation's service list as a paged RecyclerView with pull-to-refresh and an
 * empty-state view. It must sit inside a ServiceListFrag, because it casts its parent fragment to
 * that type for permission menus and navigation. Views are bound and the EventBus subscription is
 * made in initChildView. The adapter and observers are set up in onLazyInitView, which then pushes
 * an orgId-only parameter map into the view model. A swipe or an EventBus event of type 11 sets
 * that same map again, and type 12 swaps the list for the empty view.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ServiceListAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ServiceListViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceAllFrag extends BaseFrag {

    private Unbinder mUnbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    private ServiceListViewModel mViewModel;
    private ServiceListAdapter mAdapter;

    /**
     * Permission menus read from the parent fragment. When this is null or empty, every row tap is
     * refused.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private boolean descClick;
    private Map<String, Object> mParam = new WeakHashMap<>();


    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.frag_service_item, container, false);
        // If the view is rebuilt, the earlier binding is released before the new view is bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        mNavContainer.setVisibility(View.GONE);

        mViewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        // 获取权限列表
        childBeans = ((ServiceListFrag) getParentFragment()).childBeans;
        initRefreshLayout();
        return view;
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The layout manager and the 12dp divider are added after the enter animation, not when
        // the view is created.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 12), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity)));
    }

    @SuppressLint("NewApi")
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Rows match by id. Contents count as unchanged only for the same object instance.
        DiffUtil.ItemCallback<ServiceListModel.RecordsBean> diffCallback = new DiffUtil.ItemCallback<ServiceListModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ServiceListModel.RecordsBean oldRecord, ServiceListModel.RecordsBean newRecord) {
                return oldRecord.getId() == newRecord.getId();
            }

            @Override
            public boolean areContentsTheSame(ServiceListModel.RecordsBean oldRecord, ServiceListModel.RecordsBean newRecord) {
                return oldRecord == newRecord;
            }
        };
        mAdapter = new ServiceListAdapter(diffCallback, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // A new page list also hides the empty view and shows the RecyclerView again, undoing a
        // type 12 event.
        mViewModel.getServiceListLiveData().observe(this, new Observer<PagedList<ServiceListModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ServiceListModel.RecordsBean> recordsEntities) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value closes the loading dialog. A true value leaves it as it is.
                if (!aBoolean) {
                    hideDialog();
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                ToastUtils.showShort(message);
            }
        });


        // Only orgId is sent, read from the "syyl" preferences. Setting the map gives the view
        // model its first query.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamsLiveData().setValue(mParam);


        // 权限列表是否包含 "增值服务详情"
        mAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ServiceListModel.RecordsBean model) {
                // Scans the permission menus for the detail entry named in the comment above. Each
                // match sets descClick and starts ServiceDetailFrag through the parent, passing
                // the menu entry and the tapped record. With no match, or no menus at all, a
                // no-permission toast is shown.
                if (childBeans != null && childBeans.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if (childBean.getName().equals("增值服务详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean", childBean);
                            bundle.putParcelable("model", model);
                            ((ServiceListFrag) getParentFragment()).start(ServiceDetailFrag.getInstance(bundle));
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
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and turned off at once inside refresh, so it does
                // not wait for new data to arrive.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void refresh() {
        swipeLayout.setRefreshing(false);
        // Sets the same map again so the params observers run once more with unchanged filters.
        mViewModel.getParamsLiveData().setValue(mParam);
    }


    /**
     * 类型 11 刷新列表，类型 12 显示空数据页面
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Delivered on the main thread. Type 11 sends the current params again. Type 12 hides the
        // list and shows the empty view with its text set. Any other type is ignored.
        if (model.getType() == 11) {
            refresh();
        } else if (model.getType() == 12) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings and the EventBus subscription are released here in onDestroy, matching the
        // registration in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
