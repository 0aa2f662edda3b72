/*
 * Loads the sales staff of one organization and returns the selected person to the starting
 * fragment. Once the enter animation ends, it registers loading, result and error observers on
 * SaleListViewModel, then sends the orgId from the arguments as "newOrgId". A non-empty result
 * fills the list, and an empty one shows the empty layout. Tapping a row returns the user name and
 * id as RESULT_OK and pops the screen. onDestroy cancels whatever request RxApiManager holds under
 * "saleListTag".
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.tamic.novate.RxApiManager;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.SaleListAdapter;
import com.aldemex.sy.care.org.model.SaleListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.SaleListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SelectSaleFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View emptyLayout;
    private Unbinder mUnbinder;
    private SaleListAdapter mAdapter;
    /**
     * Backing list for the adapter and the click handler, replaced by each result.
     */
    private List<SaleListModel.RecordsBean> list = new ArrayList<>();
    /**
     * Organization whose staff are listed. It is 0 when the argument is missing, and that 0 is
     * still sent.
     */
    private int orgId;
    private Map<String, Object> mParam = new WeakHashMap<>();
    private SaleListViewModel mViewModel;

    public static SelectSaleFrag getInstance(Bundle bundle) {
        SelectSaleFrag frag = new SelectSaleFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orgId = bundle.getInt("orgId");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("营销人员", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mViewModel = ViewModelProviders.of(this).get(SaleListViewModel.class);
        // Rows use the item_down_line layout, unlike the item_channel_list rows used by the
        // organization and relation lists.
        mAdapter = new SaleListAdapter(R.layout.item_down_line, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // setNewData receives the same list object stored in list, so the tapped position
                // indexes the displayed row.
                bundle.putString("sale", list.get(position).getUserName());
                bundle.putInt("saleId", list.get(position).getUserId());
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // true shows the progress dialog and false hides it.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<SaleListModel>() {
            @Override
            public void onChanged(@Nullable SaleListModel recordsEntities) {
                list = recordsEntities.getRecords();
                // An empty result leaves the adapter's previous rows in place but hides them
                // behind the empty layout.
                if (list.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    mAdapter.setNewData(recordsEntities.getRecords());
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // The organization id goes under the key "newOrgId".
        mParam.put("newOrgId", orgId);
        mViewModel.getSaleList(mParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Cancels the "saleListTag" entry so a late response is not delivered after the fragment
        // is gone.
        RxApiManager.get().cancel("saleListTag");
    }
}
