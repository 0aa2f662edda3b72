/*
 * Shows the units of one building as a divided vertical list and opens the room picker for a
 * tapped unit. onAttach reads the building from the "bean" argument. initChildView binds the
 * views, sets the title bar and header text, then calls initView to fill the list. The click
 * handler forwards the chosen unit and the building's name to SelectRoomFrag. The building must be
 * present by the time the view is built, because initChildView and initView read it directly.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.SelectUnitAdapter;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.util.ArrayList;
import java.util.List;

public class SelectUnitFrag extends BaseFrag {
    private Unbinder mUnbinder;

    @BindView(R.id.allLocation)
    TextView allLocation;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Building read from the arguments in onAttach. Its name labels the header and is passed on as
     * "buildingName", and its unit list backs the adapter.
     */
    private MeasureConditionBean.BuildingBean bean;
    private SelectUnitAdapter mAdapter;
    /**
     * Replaced in initView by the building's own unit list, so the click handler indexes the very
     * list the adapter shows. The initial empty list is only held until initView runs.
     */
    private List<MeasureConditionBean.BuildingBean.BuildUnitBean> flatsBuildingItems = new ArrayList<>();

    public static SelectUnitFrag getInstance(Bundle bundle) {
        SelectUnitFrag fragment = new SelectUnitFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read here, before initChildView runs, so that bean is set when the views are filled.
            // With no arguments bean stays null.
            bean = bundle.getParcelable("bean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_select_building, container, false);
        // Binding must come before the uses of allLocation and mRecyclerView below. The returned
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, rootView);
        setTitle("选择单元", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        setUnderLineColor(R.color.color_e1e1e1);

        allLocation.setText(bean.getName());
        initView();
        return rootView;
    }



    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The divider is built from a 1 dp value, a colour resource and two 16 dp values, each
        // converted from dp to pixels through DisplayUtil.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));

        flatsBuildingItems = bean.getFlatsBuildingItems();

        // The adapter receives the same list reference that the click handler reads, so adapter
        // positions match list indexes.
        mAdapter = new SelectUnitAdapter(R.layout.item_place_list, flatsBuildingItems);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The unit is sent under the same "bean" key this fragment reads, and the building
                // name is added as a separate string.
                bundle.putParcelable("bean", flatsBuildingItems.get(position));
                bundle.putString("buildingName", bean.getName());
                start(SelectRoomFrag.getInstance(bundle));
            }
        });
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in initChildView.
        mUnbinder.unbind();
    }
}
