/*
 * Shows a list of assessors fetched through AssessViewModel and returns the one the user taps to
 * the fragment that started it. initChildView inflates the layout, binds views, sets the title and
 * gets the ViewModel. onEnterAnimationEnd then sets up the list, subscribes to the loading, data
 * and error LiveData, and only after that asks the ViewModel to load. Tapping a row puts that
 * record under "data" in a Bundle, sets it as the fragment result with code -1 and pops this
 * fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.SelectAssessorAdapter;
import com.aldemex.sy.care.org.model.SelectAssessorModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.AssessViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectAssessorFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private SelectAssessorAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; each loaded result
     * replaces it.
     */
    private List<SelectAssessorModel.RecordsBean> mData = new ArrayList<>();
    private AssessViewModel mViewModel;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        setTitle("评估人", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        // Obtained with of(this), so the ViewModel is scoped to this fragment.
        mViewModel = ViewModelProviders.of(this).get(AssessViewModel.class);
        return rootView;
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // List setup waits for the enter animation to end; mRecyclerView was already bound in
        // initChildView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Thickness and insets are given in dp and converted to pixels with DisplayUtil.dp before
        // reaching the divider.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mAdapter = new SelectAssessorAdapter(R.layout.item_channel_list, mData);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // isShow is unboxed: true shows the progress dialog and false hides it.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getAssessorLD().observe(this, new Observer<SelectAssessorModel>() {
            @Override
            public void onChanged(@Nullable SelectAssessorModel selectAssessorModel) {
                // Each result replaces the whole list instead of appending, and setNewData hands
                // the new records to the adapter.
                mData = selectAssessorModel.getRecords();
                mAdapter.setNewData(mData);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        mAdapter.setOnItemClickListener(new SelectAssessorAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, SelectAssessorModel.RecordsBean item) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item);
                // The caller receives -1 as the result code together with the chosen record.
                setFragmentResult(-1, bundle);
                pop();
            }
        });
        // The load starts last, after every observer is registered, so loading state, data and
        // errors all have a listener.
        mViewModel.getAssessorList();
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initChildView.
        mUnbinder.unbind();
    }
}
