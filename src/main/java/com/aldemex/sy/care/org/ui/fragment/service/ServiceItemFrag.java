/*
 * Shows one tab's paged list of service records inside ServiceListFrag, filtered by the
 * organisation id stored in preferences and, when the parent's selected tab is not 0, by that tab
 * position as payStatus. Loading starts when a filter map is pushed into the view model's params
 * LiveData. Results come back through three observers: the paged list, a loading flag and an error
 * message. EventBus events either re-run that load (type 11) or swap the list for an empty
 * placeholder. `current` is read from the parent whenever this page appears, so a refresh uses the
 * tab selected at that time.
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
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ServiceListViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceItemFrag extends BaseFrag {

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

    /**
     * Parent tab index, re-read in onEnterAnimationEnd and onSupportVisible; any non-zero value is
     * sent as payStatus.
     */
    private int current;
    /**
     * Query map handed to the params LiveData. The same instance is reused on every load, which
     * still notifies observers because LiveData.setValue dispatches on every call, equal value or
     * not.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, so onDataEmpty gets events for the whole life of
        // the fragment.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_service_item, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Hides the base navigation bar, because the parent ServiceListFrag already shows the
        // title bar above the tabs.
        mNavContainer.setVisibility(View.GONE);
        // Scoped to this fragment, so each page instance keeps its own list and its own params.
        mViewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Adds the layout manager and a 12dp divider after the enter animation, not during view
        // creation.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 12),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity)));
        // Needs this page to be hosted by ServiceListFrag; any other parent makes the cast throw
        // ClassCastException.
        current = ((ServiceListFrag)getParentFragment()).currentPosition();
    }

    @Override
    @SuppressLint("NewApi")
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Rows count as the same item when their ids compare equal with ==. Contents count as
        // unchanged only when both are the same object, so a reloaded record with the same id is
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
        // Each new paged list hides the empty placeholder and shows the list again, undoing what
        // onDataEmpty set.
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
                // Only a false value closes the dialog; true is ignored here.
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

        // Reads orgId from the "syyl" preference store.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // Tab 0 sends no payStatus. Any other tab sends its position, so position 2 gives
        // payStatus 2.
        if(current != 0) {
            mParam.put("payStatus", current);
        }
        // Pushing the params is what starts the first load.
        mViewModel.getParamsLiveData().setValue(mParam);

        mAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ServiceListModel.RecordsBean model) {
                Bundle bundle = new Bundle();
                // Passes the record as a Parcelable and starts the detail page from the parent, so
                // it covers the whole tab container.
                bundle.putParcelable("model", model);
                ((ServiceListFrag)getParentFragment()).start(ServiceDetailFrag.getInstance(bundle));
            }
        });
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh() turns the indicator off again at once, so the spinner does not stay up
                // while the data loads.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void refresh() {
        swipeLayout.setRefreshing(false);
        // Re-applies the latest `current`, which onSupportVisible may have changed since the first
        // load.
        if(current != 0) {
            mParam.put("payStatus", current);
        }
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    /**
     * Runs on the main thread because it changes views. Type 11 reloads; types 12, 14, 15 and 16
     * all hide the list and show the "暂无数据" placeholder. Every registered instance reacts to each
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 11) {
            refresh();
        } else if(model.getType() == 12) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if(model.getType() == 14) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if(model.getType() == 15) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        } else if(model.getType() == 16) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Keeps `current` in step with the tab the parent shows each time this page becomes
        // visible.
        current = ((ServiceListFrag)getParentFragment()).currentPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, then drops the EventBus registration made in initChildView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
