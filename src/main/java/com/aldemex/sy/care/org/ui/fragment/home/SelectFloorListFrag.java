/*
 * Lists the floors of the building passed in the arguments and opens BedSelectFrag for a floor
 * that still has free beds. onAttach reads "bean", "from" and "isBlock" from the arguments,
 * initChildView shows the building name, and onEnterAnimationEnd builds the list, observes
 * loading, result and error LiveData, and requests floors with orgId, buildId and, when isBlock is
 * 1, freeBed set to 1. The list field is shared by the adapter and the click handler, and each
 * result replaces it. The "from" and "isBlock" values pass unchanged into the bed screen's
 * arguments.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.FloorListAdapter;
import com.aldemex.sy.care.org.model.BuildingListModel;
import com.aldemex.sy.care.org.model.FloorAndBedRoomModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.FloorListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ClassName: SelectFloorListFrag
 * Description:楼层查询
 */
public class SelectFloorListFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.allLocation)
    TextView allLocation;
    private Unbinder mUnbinder;
    private FloorListViewModel mViewModel;
    private BuildingListModel.RecordsBean bean;
    /**
     * Replaced by each result; the click handler indexes into it, so it must stay the list the
     * adapter currently shows.
     */
    private List<FloorAndBedRoomModel.FloorListBean> list = new ArrayList<>();
    private FloorListAdapter mAdapter;
    private Map<String, Object> mParam = new WeakHashMap<>();
    private int mFrom;
    private int isBlock;//是否自动过滤已经使用的床位

    /**
     * The bundle must carry a "bean" building record, since initChildView and onEnterAnimationEnd
     * read it without a null check.
     */
    public static SelectFloorListFrag getInstance(Bundle bundle) {
        SelectFloorListFrag fragment = new SelectFloorListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Bundle.getInt gives 0 for a missing key, so an absent "isBlock" means no free-bed
        // filter.
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
            mFrom = bundle.getInt("from");
            isBlock = bundle.getInt("isBlock");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_building, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择楼层", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        allLocation.setText(bean.getName());
        setUnderLineColor(R.color.color_e1e1e1);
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
        mViewModel = ViewModelProviders.of(this).get(FloorListViewModel.class);
        mAdapter = new FloorListAdapter(R.layout.item_place_list, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Floors reporting zero free beds ignore the tap; any other count opens the bed
                // screen for that floor.
                if (list.get(position).getFreeBeds() != 0) {
                    // The building, the tapped floor and both pass-through flags go to
                    // BedSelectFrag under the keys it reads.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("buildingBean", bean);
                    bundle.putParcelable("floorBean", list.get(position));
                    bundle.putInt("from", mFrom);
                    bundle.putInt("isBlock", isBlock);
                    start(BedSelectFrag.getInstance(bundle));
                }
            }
        });
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // True shows the loading dialog, false hides it.
                if (isShow) {
                    showDialog();
                } else {
                    hideDialog();
                }
            }
        });
        mViewModel.getResultLiveData().observe(this, new Observer<FloorAndBedRoomModel>() {
            @Override
            public void onChanged(@Nullable FloorAndBedRoomModel recordsEntities) {
                // The reference is replaced rather than filled, and setNewData gives the adapter
                // that same list, so click positions line up with the shown rows.
                list = recordsEntities.getFloorList();
                mAdapter.setNewData(list);
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // Only an isBlock of exactly 1 adds the filter; for example isBlock 1 sends freeBed=1,
        // orgId and buildId, while 0 sends just orgId and buildId.
        if (isBlock == 1) {
            mParam.put("freeBed", 1);
        }
        mParam.put("orgId", bean.getOrgId());
        mParam.put("buildId", bean.getId());
        // Unlike the down-line screen, the request is started by a direct view model call.
        mViewModel.getFloorList(mParam);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initChildView, including allLocation.
        mUnbinder.unbind();
    }
}
