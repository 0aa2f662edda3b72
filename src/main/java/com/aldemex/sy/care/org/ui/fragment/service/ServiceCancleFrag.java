/*
 * Shows the paged list of canceled value-added service records for the organization, and opens a
 * record's detail page when the user's menu permissions allow it. initChildView registers for
 * EventBus events, binds views, gets the ServiceListViewModel and copies the permission list from
 * the parent ServiceListFrag. onEnterAnimationEnd then sets up the list layout, and onLazyInitView
 * creates the adapter, subscribes to the view model and posts the query parameters that start
 * loading. Pull-to-refresh and EventBus type 11 post the same parameters again to reload, while
 * type 16 swaps the list for the empty view.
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

public class ServiceCancleFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//服务记录列表
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;//刷新布局
    @BindView(R.id.empty)
    View mEmptyView;//空数据布局
    @BindView(R.id.emptyText)
    TextView mEmptyText;//空数据文本
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;//空数据图片

    private ServiceListAdapter mAdapter;
    private ServiceListViewModel mViewModel;
    private Unbinder mUnbinder;
    /**
     * Query parameters shared by the first load and every refresh. orgId and payStatus 3
     * (canceled) are put once in onLazyInitView, and the same map is posted again each time.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Permission entries taken from the parent fragment. The item click handler scans them for the
     * detail entry, and a null or empty list means no permission.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Set to true when the scan finds the detail entry; it is checked afterwards to decide whether
     * to show the no-permission toast.
     */
    private boolean descClick;//判断是否获得查看详情的权限，默认没有

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // an earlier view creation already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.frag_service_item, container, false);
        // Clears an earlier binding before binding the new view, so the fields point at the
        // current layout and onDestroy has only one binder to release.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);

        // This page's own navigation bar is hidden.
        mNavContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        // Requires the parent fragment to be a ServiceListFrag; any other parent makes this cast
        // throw.
        childBeans = ((ServiceListFrag) getParentFragment()).childBeans;

        /**********************刷新布局**********************/
        initRefreshLayout();

        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Runs only after the enter animation, adding a 12dp divider between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 12), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity)));
    }

    @Override
    @SuppressLint("NewApi")
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Two items are the same row when their ids match. Contents count as unchanged only when
        // both lists hold the same object instance, so a reload that produces new objects rebinds
        // every matching row.
        mAdapter = new ServiceListAdapter(new DiffUtil.ItemCallback<ServiceListModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ServiceListModel.RecordsBean oldItem, ServiceListModel.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ServiceListModel.RecordsBean oldItem, ServiceListModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // Each new paged list hides the empty view and shows the list again, which undoes a type
        // 16 event.
        mViewModel.getServiceListLiveData().observe(this, new Observer<PagedList<ServiceListModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ServiceListModel.RecordsBean> recordsEntities) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsEntities);
            }
        });
        // Only a false value acts here, hiding the loading dialog.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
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
        // Setting the params LiveData is what makes the view model load. orgId comes from the
        // "syyl" preference store.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("payStatus", 3);//已取消
        mViewModel.getParamsLiveData().setValue(mParam);

        mAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ServiceListModel.RecordsBean model) {
                // Opens the detail page only if the list has an entry named "增值服务详情". The detail
                // page receives that entry, whose child menus gate cancel and edit there, along
                // with the clicked record. Otherwise a no-permission toast is shown.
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

    /**
     * 刷新数据
     */

    private void initRefreshLayout() {
        // The spinner is turned on here and switched off at the start of refresh, so it does not
        // wait for the reload to finish.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * Shared by pull-to-refresh and the type 11 event. Posting the unchanged map again is what
     * asks the view model to query again.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        //加载数据
        mViewModel.getParamsLiveData().setValue(mParam);

    }

    /**
     * 类型11刷新数据，类型16显示空数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Type 11 is posted by ServiceDetailFrag after a successful cancel, so this list picks up
        // the newly canceled record.
        if (model.getType() == 11) {
            refresh();
        } else if (model.getType() == 16) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, then unregisters so EventBus stops delivering events to the
        // destroyed fragment.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
