/*
 * Lists the buildings for the orgId kept in the "syyl" preferences and opens the floor list for a
 * tapped building. The from and isBlock arguments are read in onAttach and forwarded unchanged to
 * SelectFloorListFrag. After the enter animation, the list, view model and observers are set up,
 * and getBuildingList is called; its loading, result and error live data then drive the dialog,
 * the rows and the toasts. onDestroy unbinds the views and cancels what RxApiManager holds under
 * "buildingTag".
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
import com.tamic.novate.RxApiManager;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.BuildingListAdapter;
import com.aldemex.sy.care.org.model.BuildingListModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.BuildingListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SelectBuildingFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BuildingListViewModel mViewModel;
    /**
     * Request parameters for getBuildingList; only orgId is put in.
     */
    private Map<String, Object> mParam = new WeakHashMap<>();
    private Unbinder mUnbinder;
    private BuildingListAdapter mAdapter;
    /**
     * Starts empty and is replaced by each result's records, so it always names the same objects
     * the adapter shows.
     */
    private List<BuildingListModel.RecordsBean> list = new ArrayList<>();
    /**
     * Both values come from the arguments and stay 0 when the key or the whole bundle is absent,
     * because Bundle.getInt defaults to 0.
     */
    private int mFrom;
    private int isBlock;

    public static SelectBuildingFrag getInstance(Bundle bundle) {
        SelectBuildingFrag frag = new SelectBuildingFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here, before the view exists, so the click handler can forward them
        // later.
        Bundle bundle = getArguments();
        if(bundle != null) {
            mFrom = bundle.getInt("from");
            isBlock = bundle.getInt("isBlock");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_building, container, false);
        // The returned Unbinder is kept and released in onDestroy.
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择楼宇", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        setUnderLineColor(R.color.color_e1e1e1);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // List setup and the first request run only after the enter transition has finished.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the fragment's host.
        mViewModel = ViewModelProviders.of(this).get(BuildingListViewModel.class);
        // The adapter starts on the empty list, so no rows show until the result observer supplies
        // data.
        mAdapter = new BuildingListAdapter(R.layout.item_place_list, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bean is read from `list`, which the result observer keeps equal to the
                // adapter's data, so positions line up with the shown rows.
                bundle.putParcelable("bean", list.get(position));
                bundle.putInt("from", mFrom);
                bundle.putInt("isBlock", isBlock);
                // Pushes the floor list on top of this fragment rather than replacing it, so back
                // returns here.
                start(SelectFloorListFrag.getInstance(bundle));
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if(isShow) {
                    showDialog();
                }else {
                    hideDialog();
                }
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<BuildingListModel>() {
            @Override
            public void onChanged(@Nullable BuildingListModel recordsEntities) {
                // The field and the adapter are set from the same getRecords call so that
                // list.get(position) in the click handler matches the tapped row.
                list = recordsEntities.getRecords();
                mAdapter.setNewData(recordsEntities.getRecords());
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // The request is scoped by the organization id stored in the "syyl" preference file.
        mParam.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));

        // All observers are registered before this call, so the loading, result and error values
        // it produces reach them.
        mViewModel.getBuildingList(mParam);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here clears the bound view fields once the fragment itself is destroyed.
        mUnbinder.unbind();
        RxApiManager.get().cancel("buildingTag");
    }
}
