/*
 * Shows the source channels for the stored orgId as a paged list and hands the tapped channel back
 * to an earlier screen through EventBus. After the enter animation, the adapter is built with a
 * DiffUtil callback, and the paged, loading and error live data are observed. Loading begins by
 * putting the parameter map into getParamsLiveData. A tap posts an EventModel with code 4 and the
 * chosen record, then pops this fragment; any subscriber to that event applies the choice.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.ChannelListAdapter;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ChannelListViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc: 选择来源渠道
 */

public class SelectChannelFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder mUnbinder;
    private ChannelListViewModel mViewModel;
    /**
     * Holds the request parameters; only orgId is set, in onEnterAnimationEnd.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private ChannelListAdapter mAdapter;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择来源渠道", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(ChannelListViewModel.class);
        // The dialog is opened before any data is requested; only the loading observer closes it.
        showDialog();
        mAdapter = new ChannelListAdapter(new DiffUtil.ItemCallback<ChannelListModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(ChannelListModel.RecordsBean oldItem, ChannelListModel.RecordsBean newItem) {
                // Rows are matched by id, so a record keeps its row across page updates when its
                // id is unchanged.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ChannelListModel.RecordsBean oldItem, ChannelListModel.RecordsBean newItem) {
                // Contents count as equal only for the very same object, so a fresh instance with
                // an equal id is treated as changed and its row is rebound.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getOrgListLiveData().observe(this, new Observer<PagedList<ChannelListModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<ChannelListModel.RecordsBean> recordsEntities) {
                // submitList gives the new paged list to the adapter, which diffs it against the
                // previous one using the callback above.
                mAdapter.submitList(recordsEntities);
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value acts; true is ignored because the dialog was already shown
                // before the request.
                if(!aBoolean) hideDialog();
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        mAdapter.setOnItemClickListener(new ChannelListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ChannelListModel.RecordsBean model) {
                // Code 4 marks this event as a channel choice for whichever subscriber handles it.
                EventModel<ChannelListModel.RecordsBean> eventModel = new EventModel<>(4, model);
                EventBus.getDefault().post(eventModel);
                // The event is posted before popping, so the receiving screen already holds the
                // choice when it returns to the top.
                pop();
            }
        });

        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));

        // Setting this value hands the organization filter to the view model after all observers
        // are in place.
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the views are released here; no request is cancelled, unlike the building screen.
        mUnbinder.unbind();
    }
}
