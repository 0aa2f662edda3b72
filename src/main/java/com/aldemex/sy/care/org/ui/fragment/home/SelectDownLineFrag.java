/*
 * Shows a paged list of down-line records for the organization id saved in the "syyl" preferences
 * and lets the user pick one. initChildView inflates the layout, binds views and sets the title
 * bar. After the enter animation, onEnterAnimationEnd builds the list, connects the view model's
 * paged-list, loading and error LiveData to the adapter, the dialog and toasts, then hands the
 * request parameters to the view model. Picking a row posts the record on the default EventBus
 * with code 6 and pops this fragment. onDestroy releases the ButterKnife bindings made in
 * initChildView.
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
import com.aldemex.sy.care.org.adapter.DownLineAdapter;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.DownLineListViewModel;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName: SelectDownLineFrag
 * Description:绑定下线人
 */
public class SelectDownLineFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private DownLineListViewModel mViewModel;
    private DownLineAdapter mAdapter;
    /**
     * Request parameters for the view model; the only key put here is "orgId".
     */
    private Map<String, Object> mParam = new WeakHashMap<>();

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择渠道下线人", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is kept across
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(DownLineListViewModel.class);
        mAdapter = new DownLineAdapter(new DiffUtil.ItemCallback<DownLineModel.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(DownLineModel.RecordsBean oldItem, DownLineModel.RecordsBean newItem) {
                // Rows are matched by id, so DiffUtil can tell a moved or updated record from a
                // new one when a list is resubmitted.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(DownLineModel.RecordsBean oldItem, DownLineModel.RecordsBean newItem) {
                // Contents count as unchanged only when both are the same object instance, so a
                // freshly loaded record with an equal id is rebound.
                return oldItem == newItem;
            }
        }, _mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getOrgListLiveData().observe(this, new Observer<PagedList<DownLineModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<DownLineModel.RecordsBean> recordsEntities) {
                // submitList hands the PagedList to the adapter, which diffs it against the
                // previous one using the callback above.
                mAdapter.submitList(recordsEntities);
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only the false value is acted on: the dialog is hidden when loading ends, while
                // a true value shows nothing here.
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
        mAdapter.setOnItemClickListener(new DownLineAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, DownLineModel.RecordsBean model) {
                // The chosen record goes to subscribers with event code 6 before pop() removes
                // this screen.
                EventModel<DownLineModel.RecordsBean> eventModel = new EventModel<>(6, model);
                EventBus.getDefault().post(eventModel);
                pop();
            }
        });
        // The organization id saved in the "syyl" preferences, for example by SelectOrgFrag, is
        // the only parameter; it is set on the view model's params LiveData as the last step,
        // after the adapter and all observers exist.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mViewModel.getParamsLiveData().setValue(mParam);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initChildView; mRecyclerView is null afterwards.
        mUnbinder.unbind();
    }
}
