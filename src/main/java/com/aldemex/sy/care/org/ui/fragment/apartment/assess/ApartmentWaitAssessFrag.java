/*
 * Shows a paged list of apartment records waiting for assessment, with pull-to-refresh, inside an
 * ApartmentAssessFrag parent. initChildView binds the views, gets the AssessViewModel and builds
 * the adapter and divider. onLazyInitView adds observers for loading, list and errors, then posts
 * the query map holding orgId to start the first load. Swipe refresh and EventBus type 53 re-post
 * the same map, while type 31 swaps in the empty view. A tap opens the detail page only if the
 * parent's menu tree holds the needed permission entries.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.assess;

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
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.WaitAssessAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公寓待评估列表
 */
public class ApartmentWaitAssessFrag extends BaseFrag {

    @BindView(R.id.emptyImg)
    ImageView mEmptyImg;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    /**
     * Made visible only by onDataEmpty; each new paged list hides it again.
     */
    @BindView(R.id.emptyLayout)
    View mEmptyView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.olderNum)
    TextView mOlderNum;
    @BindView(R.id.totalOlderNum)
    TextView mOlderTotalNum;

    private Unbinder mUnbider;
    private AssessViewModel mViewModel;
    private WaitAssessAdapter adapter;
    /**
     * The single query map re-posted on every reload; in this class only "orgId" is ever put into
     * it.
     */
    private Map<String, Object> mParams = new WeakHashMap<>();
    /**
     * Menu tree copied from the parent in initRefreshLayout; item taps search it for the detail
     * permission.
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus;
    /**
     * Set true when a tap finds the detail entry; the no-permission toast appears only while it is
     * false.
     */
    private boolean descClick;

    public ApartmentWaitAssessFrag() {
    }

    /**
     * Registers on EventBus first so onDataEmpty receives events. Binding precedes any view
     * access, and initRefreshLayout casts the parent, so the parent must be an
     * ApartmentAssessFrag.
     */
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.frag_apartment_wait_assess, container, false);
        mUnbider = ButterKnife.bind(this, view);
        mNavContainer.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only a false value acts, closing the base class dialog; true is ignored here.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (!aBoolean) hideDialog();
            }
        });
        // Any new list, even an empty one, hides the empty view; the empty state is set only by
        // event type 31.
        mViewModel.getWaitAssessListLD().observe(this, new Observer<PagedList<WaitAssessModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<WaitAssessModel.RecordsBean> recordsEntities) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.submitList(recordsEntities);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Needs the adapter built in initRefreshLayout. Looks for the child menu "待评估列表", then for
        // its entry "待评估详情". A match bundles the record as "waitModel" and the entry as
        // "menuBean", and has the parent start ApartmentAssessDescFrag. No menus, or no match,
        // gives the no-permission toast.
        adapter.setOnItemClickListener(new WaitAssessAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, WaitAssessModel.RecordsBean model) {
                if (childMenus != null && childMenus.size() > 0) {
                    for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX childBean : childMenus) {
                        if (childBean.getName().equals("待评估列表")) {
                            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> menus = childBean.getChildMenus();
                            if (menus != null && menus.size() > 0) {
                                for (PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX beanX : menus) {
                                    if (beanX.getName().equals("待评估详情")) {
                                        descClick = true;
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("waitModel", model);
                                        bundle.putParcelable("menuBean", beanX);
                                        ((ApartmentAssessFrag) getParentFragment()).start(ApartmentAssessDescFrag.getInstance(bundle));
                                    }
                                }
                            }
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

        // The org id comes from the "syyl" preferences; this post triggers the first load.
        mParams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamLiveData().setValue(mParams);

    }

    private void initRefreshLayout() {
        childMenus = ((ApartmentAssessFrag) getParentFragment()).childMenus;
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh() turns the spinner off at once, so it stops when the query is posted,
                // not when data arrives.
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        // Row divider in color_f0f0f0; the remaining numbers are passed to
        // CustomRecyclerViewDivider as they stand.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                LinearLayoutManager.HORIZONTAL, 1, ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), 16, 16));    // 分割线颜色
        // Rows match by id and contents only by reference, so every reloaded object is rebound
        // even if its fields are unchanged.
        adapter = new WaitAssessAdapter(new DiffUtil.ItemCallback<WaitAssessModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(WaitAssessModel.RecordsBean oldItem, WaitAssessModel.RecordsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(WaitAssessModel.RecordsBean oldItem, WaitAssessModel.RecordsBean newItem) {
                return oldItem == newItem;
            }
        }, _mActivity, 2);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Posts the unchanged map to force a reload and scrolls to the first row.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamLiveData().setValue(mParams);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Runs on the main thread. Type 53 reloads, 31 shows the empty view, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model) {
        if (model.getType() == 53) {
            refresh();
        } else if (model.getType() == 31) {
            // 暂无数据
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无数据");
        }
    }

    /**
     * Pairs with the bind and register in initChildView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbider.unbind();
        EventBus.getDefault().unregister(this);
    }
}
