/*
 * Lists cost items for one contract and returns the tapped item to the fragment that opened this
 * page. After the enter animation it builds the list and subscribes to the view model's loading,
 * result and error LiveData. It then calls reduceData with orgId and the contractId taken from the
 * arguments. Only the first returned record's cost items are shown. Tapping a row returns that
 * item under "data" with result code -1 and pops back.
 */
package com.aldemex.sy.care.org.ui.fragment.qingjia;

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
import com.aldemex.sy.care.org.adapter.JianMianAdapter;
import com.aldemex.sy.care.org.model.JianMianBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.QingJiaViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 减免费-科目--请假
 */
public class SelectReductionProjectFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder mUnbinder;
    private QingJiaViewModel mViewModel;
    /**
     * Bundle.getInt gives 0 when the arguments lack "contractId", and that 0 is then sent in the
     * request.
     */
    private int contractId;
    private JianMianAdapter mAdapter;
    /**
     * Replaced, not mutated, on each result. The click handler reads positions from this field,
     * which always holds the list last given to the adapter.
     */
    private List<JianMianBean.RecordsBean.CostItemBean> mList = new ArrayList<>();

    public static SelectReductionProjectFrag getInstance(Bundle bundle) {
        SelectReductionProjectFrag fragment = new SelectReductionProjectFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle!=null){
            contractId = bundle.getInt("contractId");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_channel, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择减免费用科目", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mViewModel = ViewModelProviders.of(this)
                .get(QingJiaViewModel.class);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        mAdapter = new JianMianAdapter(R.layout.item_channel_list,mList);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a false value hides the dialog; true does nothing here.
                if (!aBoolean) hideDialog();
            }
        });
        mViewModel.getJianMianQJLD()
                .observe(this, new Observer<JianMianBean>() {
                    @Override
                    public void onChanged(@Nullable JianMianBean QingJiaDetailBean) {
                        // A null bean, or null or empty records, gives an empty list. Otherwise
                        // only the first record is used, so records [A, B] show only A's cost
                        // items.
                        if (QingJiaDetailBean == null || QingJiaDetailBean.getRecords() == null
                                || QingJiaDetailBean.getRecords().isEmpty()) {
                            mList = new ArrayList<>();
                        } else {
                            mList = QingJiaDetailBean.getRecords().get(0).getCostItem();
                        }
                        // The adapter gets the same list the field now holds, so click positions
                        // line up with the rows shown.
                        mAdapter.setNewData(mList);
                    }
                });
        mViewModel.getErrorLiveData()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        ToastUtils.showShort(s);
                    }
                });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", mList.get(position));
                // -1 is the same value as Activity.RESULT_OK. The chosen cost item travels in the
                // bundle.
                setFragmentResult(-1, bundle);
                pop();
            }
        });
        // The request is sent only after the adapter and the observers exist, because the result
        // observer writes into the adapter.
        Map<String, Object> mParam = new WeakHashMap<>();
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("contractId",contractId);
        mViewModel.reduceData(mParam);
    }


    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings created in initChildView.
        mUnbinder.unbind();
    }
}
