/*
 * Shows the settled tab's paged service records with a fixed filter: orgId from preferences plus
 * payStatus 2. Loading starts when that map is pushed into the view model's params LiveData, and
 * the list, loading and error observers handle the results. Opening a record's detail depends on
 * an entry named "增值服务详情" in the permission list taken from ServiceListFrag. EventBus type 11
 * reloads with the same map, and type 15 shows the empty placeholder.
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

public class ServiceSettlementFrag extends BaseFrag {

    private ServiceListViewModel mViewModel;
    private ServiceListAdapter mAdapter;
    private Unbinder mUnbinder;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;

    private Map<String, Object> mParam = new WeakHashMap<>();
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Set once a detail permission entry is found and never cleared, so later taps skip the toast.
     */
    private boolean descClick;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards against registering twice when the view is created again; EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.frag_service_item, container, false);
        // Releases the previous binding before binding the new view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        mNavContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        // The parent fills childBeans in its own initChildView, before it creates this page in
        // onEnterAnimationEnd, so the list is ready here. This field refers to the same list.
        childBeans = ((ServiceListFrag)getParentFragment()).childBeans;
        initRefreshLayout();
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 12dp divider in the shared colour.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 12),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity)));
    }

    @Override
    @SuppressLint("NewApi")
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Items match by id; contents match only for the same object, so reloaded records are
        // rebound.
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
        // New data always brings the list back and hides the empty placeholder shown by
        // onDataEmpty.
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
                // The dialog closes only on false.
                if (aBoolean == false)
                    hideDialog();
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // payStatus is always 2 on this page, whatever tab is selected.
        mParam.put("payStatus", 2);
        // Setting the params starts the load.
        mViewModel.getParamsLiveData().setValue(mParam);

        mAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ServiceListModel.RecordsBean model) {
                // The detail page opens only through an entry named "增值服务详情". That entry and the
                // record are passed on, and each matching entry starts a detail page.
                if (childBeans != null && childBeans.size() > 0) {
                    for(PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        if(childBean.getName().equals("增值服务详情")) {
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean", childBean);
                            bundle.putParcelable("model", model);
                            ((ServiceListFrag)getParentFragment()).start(ServiceDetailFrag.getInstance(bundle));
                        }
                    }
                    if(!descClick) {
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
                // refresh() turns the indicator off again straight away.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void refresh() {
        swipeLayout.setRefreshing(false);
        // Sends the unchanged map again. LiveData still dispatches it, so the list reloads with
        // the same orgId and payStatus.
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        // Only types 11 and 15 are handled; any other type is ignored.
        if (model.getType() == 11) {
            refresh();
        } else if (model.getType() == 15) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and removes the EventBus subscription taken in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
