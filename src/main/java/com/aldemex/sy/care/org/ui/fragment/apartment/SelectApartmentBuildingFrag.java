/*
 * Shows the buildings loaded by ApartmentViewModel and, on a tap, opens SelectUnitFrag with the
 * chosen building. initChildView sets up the list with an empty adapter. The observers and the
 * data request are registered only after the enter animation ends, so the list fills in after the
 * transition. buildingList is shared by two parts: the result observer replaces it with each
 * loaded result, and the click handler reads the tapped item from it by position.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment;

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
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.SelectBuildingAdapter;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.viewmodel.ApartmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择楼栋，单位，房间Fragment
 */
public class SelectApartmentBuildingFrag extends BaseFrag {

	private Unbinder mUnbinder;

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	private SelectBuildingAdapter mAdapter;
	/**
	 * Starts empty so the adapter can be built before any data arrives. Each result replaces this
	 * list rather than adding to it.
	 */
	private List<MeasureConditionBean.BuildingBean> buildingList = new ArrayList<>();

	private ApartmentViewModel mViewModel;

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_select_building, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		setTitle("选择楼栋", R.color.color_333333, true);
		mBackArrow.setImageResource(R.mipmap.btn_nav_back);
		setUnderLineColor(R.color.color_e1e1e1);
		// The view model is scoped to this fragment, so its loading, result and error LiveData
		// belong to this screen.
		mViewModel = ViewModelProviders.of(this).get(ApartmentViewModel.class);
		initView();
		return view;
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(
				_mActivity, 0,
				DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
				DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
		mAdapter = new SelectBuildingAdapter(R.layout.item_place_list, buildingList);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		super.onEnterAnimationEnd(savedInstanceState);
		// Each observer is tied to this fragment's lifecycle and is removed when the fragment is
		// destroyed.
		mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean aBoolean) {
				// Only the false value is acted on: it closes the progress dialog.
				if (!aBoolean) hideDialog();
			}
		});
		mViewModel.getMeasureConditionsLD().observe(this, new Observer<MeasureConditionBean>() {
			@Override
			public void onChanged(@Nullable MeasureConditionBean measureConditionBean) {
				if (measureConditionBean != null) {
					// The list reference is swapped rather than copied into. This keeps the click
					// handler below reading the same list the adapter shows.
					buildingList = measureConditionBean.getRecords();
					mAdapter.setNewData(buildingList);
				}
			}
		});
		mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String s) {
				ToastUtils.showShort(s);
			}
		});
		// Starts the load, whose result, error and loading state arrive through the three
		// observers above.
		mViewModel.getMeasureConditions();

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Bundle bundle = new Bundle();
				// The tapped building is passed to SelectUnitFrag as a Parcelable under the key
				// "bean".
				bundle.putParcelable("bean", buildingList.get(position));
				start(SelectUnitFrag.getInstance(bundle));
			}
		});
	}

	@Override
	public boolean isCanSwipeBack() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife bindings made in initChildView.
		mUnbinder.unbind();
	}
}
