/*
 * Shows a swipe-to-refresh, paged list of service records filtered by the stored organisation id
 * and payStatus 1. A tapped record opens a detail screen only when the parent fragment's menu list
 * grants it. Views, the view model and the parent's menu list are set up when the view is created.
 * Layout manager and divider are added after the enter animation, and the adapter, LiveData
 * observers and first query are added in the lazy-init callback. Every reload re-posts mParam to
 * the view model's params LiveData, either on a swipe or on an event-bus message of type 11.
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

public class ServiceUnSettlementFrag extends BaseFrag{

    private ServiceListAdapter mAdapter;
    private ServiceListViewModel mViewModel;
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
    /**
     * Menu entries copied from the parent ServiceListFrag. A null or empty list means no record
     * can be opened.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;

    private Unbinder mUnbinder;
    private boolean descClick;
    /**
     * The same map instance is posted on every reload, so it keeps orgId and payStatus between
     * refreshes.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    @Override
    public View initChildView(LayoutInflater inflater,ViewGroup container,  Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check keeps a recreated
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.frag_service_item, container, false);
        // Clears the previous binding before binding the new view. A second unbind of the same
        // binding would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        mNavContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        // The parent fragment must be a ServiceListFrag, otherwise this cast throws.
        childBeans = ((ServiceListFrag) getParentFragment()).childBeans;
        initRefreshLayout();
        return view;
    }
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0
                , DisplayUtil.dp(_mActivity,12), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity)));
    }

    @SuppressLint("NewApi")
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mAdapter = new ServiceListAdapter(new DiffUtil.ItemCallback<ServiceListModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ServiceListModel.RecordsBean oldItem, ServiceListModel.RecordsBean newItem) {
                // Two records count as the same list entry when their ids match.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ServiceListModel.RecordsBean oldItem, ServiceListModel.RecordsBean newItem) {
                // Reference comparison, so an entry counts as unchanged only when the new page
                // holds the very same object.
                return oldItem == newItem;
            }
        }, _mActivity);

        mRecyclerView.setAdapter(mAdapter);
        // Each new page list hides the empty view and shows the list again, undoing an earlier
        // type 14 event.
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
                // Only the end of loading matters here. A true value leaves any dialog as it is.
                if(!aBoolean){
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
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("payStatus", 1);
        // Posting the parameter map is the first query. refresh later re-posts this same map.
        mViewModel.getParamsLiveData().setValue(mParam);
        mAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int positon, ServiceListModel.RecordsBean model) {
                // For example, an empty menu list goes straight to the no-permission toast, and
                // one entry named as the detail menu starts one detail screen.
                if (childBeans != null && childBeans.size() > 0){
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        // Each matching entry starts its own detail screen, carrying that menu
                        // entry and the tapped record.
                        if (childBean.getName().equals("增值服务详情")){
                            descClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("menuBean",childBean);
                            bundle.putParcelable("model",model);
                            ((ServiceListFrag)getParentFragment()).start(ServiceDetailFrag.getInstance(bundle));
                        }
                    }
                    // The toast appears only if the flag has not been set by a match.
                    if (!descClick){
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });
    }
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Turned on here and switched off at the start of refresh, so the spinner shows
                // only briefly while the parameters are re-posted.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }
    private void refresh() {
        swipeLayout.setRefreshing(false);
        // The unchanged map is re-posted to the same LiveData that triggered the first query.
        mViewModel.getParamsLiveData().setValue(mParam);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model){
        // Type 11 reloads the list. Type 14 hides it and shows the empty view with a no-data text.
        // Other types are ignored.
        if (model.getType() == 11){
            refresh();
        }else if (model.getType() == 14){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references and stops event delivery when the fragment is destroyed.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
