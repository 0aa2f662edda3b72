/*
 * Shows a list of organizations fetched through OrgListViewModel and hands the chosen one back to
 * the fragment that opened this screen. The layout is inflated and bound in initChildView, but the
 * list, the observers and the request are set up only after the enter animation ends. The request
 * carries the orgId stored in the "syyl" preferences. The loading, result and error LiveData drive
 * the progress dialog, the list or empty layout, and a toast. Tapping a row returns its name and
 * id as a RESULT_OK fragment result and pops this screen.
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AllOrgListAdapter;
import com.aldemex.sy.care.org.model.OrgListBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.OrgListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SelectOrgListFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View emptyLayout;
    private OrgListViewModel mViewModel;
    private AllOrgListAdapter mAdapter;
    /**
     * Request parameters for getAllOrgList. The only key put is "orgId", set just before the call.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    /**
     * Backing list for the adapter. The click handler reads the tapped item from this field, and
     * the result observer replaces it with each response's list.
     */
    private List<OrgListBean.RecordsBean> records = new ArrayList<>();
    private int from;
    /**
     * Set by ButterKnife in initChildView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    public static SelectOrgListFrag getInstance(Bundle bundle) {
        SelectOrgListFrag frag = new SelectOrgListFrag();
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
            // Bundle.getInt gives 0 when "from" was not passed.
            from = bundle.getInt("from");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("项目列表", R.color.color_333333, true);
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
        // ViewModelProviders scopes the ViewModel to this fragment, so it survives configuration
        // changes while the fragment lives.
        mViewModel = ViewModelProviders.of(this).get(OrgListViewModel.class);
        mAdapter = new AllOrgListAdapter(R.layout.item_channel_list, records);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the records field. It lines up with the rows because
                // setNewData is handed that same list.
                bundle.putString("orgName", records.get(position).getName());
                bundle.putInt("orgId",records.get(position).getId());
                // The result is set before pop() so the starting fragment receives "orgName" and
                // "orgId".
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

        mViewModel.getOrgListLiveData().observe(this, new Observer<OrgListBean>() {
            @Override
            public void onChanged(@Nullable OrgListBean orgListBean) {
                records = orgListBean.getRecords();
                // A null or empty list hides the RecyclerView and shows the empty layout. The
                // adapter keeps whatever data it had before.
                if (records == null || records.size() <= 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    mAdapter.setNewData(records);
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // SPUtils.getInt returns -1 when "orgId" was never saved in the "syyl" file, and that -1
        // is then sent.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // The request is sent only after all three observers are registered, so its loading,
        // result and error values all reach them.
        mViewModel.getAllOrgList(mParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
