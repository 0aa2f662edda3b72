/*
 * Lists the rooms of one building unit passed in through the arguments. When a room is tapped, it
 * posts that room on the default EventBus and pops back to AddCompanionFrag. onAttach reads the
 * unit under "bean" and a building name under "buildingName". initChildView shows the unit's name,
 * and initView fills the adapter straight from the unit's room list with no loading step. Before
 * sending, the chosen room's name is rewritten to a building#unit#room form.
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
import com.aldemex.sy.care.org.adapter.SelectRoomAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.AddCompanionFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择楼栋，单位，房间Fragment
 */
public class SelectRoomFrag extends BaseFrag {

	private Unbinder mUnbinder;

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.allLocation)
	TextView allLocation;

	private SelectRoomAdapter mAdapter;
	/**
	 * initView replaces this with the unit's own list, which both the adapter and the click
	 * handler read.
	 */
	private List<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> flatsRoomList = new ArrayList<>();
	private MeasureConditionBean.BuildingBean.BuildUnitBean bean;
	/**
	 * Used only to build the combined room name. If the bundle has no such key, it stays null and
	 * appears as "null" in that name.
	 */
	private String buildingName;

	public static SelectRoomFrag getInstance(Bundle bundle) {
		SelectRoomFrag selectRoomFrag = new SelectRoomFrag();
		selectRoomFrag.setArguments(bundle);
		return selectRoomFrag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = getArguments();
		// bean must be supplied in the arguments, because initChildView and initView read it
		// without a null check.
		if (bundle != null) {
			bean = bundle.getParcelable("bean");
			buildingName = bundle.getString("buildingName");
		}
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_select_building, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		setTitle("选择房间", R.color.color_333333, true);
		mBackArrow.setImageResource(R.mipmap.btn_nav_back);
		setUnderLineColor(R.color.color_e1e1e1);
		allLocation.setText(bean.getName());

		initView();
		return view;
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(
				_mActivity, 0,
				DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
				DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
		// The adapter is given the unit's list directly, so the rooms appear as soon as the view
		// is built.
		flatsRoomList = bean.getFlatsRoomList();
		mAdapter = new SelectRoomAdapter(R.layout.item_place_list, flatsRoomList);
		mRecyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The item is taken from flatsRoomList by the tapped position, which matches the
				// adapter's rows because both use the same list.
				MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean selectRoomBean = flatsRoomList.get(position);
				// Example: building "A", unit "2" and room "301" give "A#2#301". The name is set
				// on the list item itself, not on a copy.
				selectRoomBean.setName(buildingName + "#" + bean.getName() + "#" + selectRoomBean.getName());
				// Wraps the room in an EventModel with code 50 and posts it on the default bus
				// before navigating back, so any subscriber registered there receives it.
				EventModel<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> model = new EventModel<>(50, selectRoomBean);
				EventBus.getDefault().post(model);
				// With false, AddCompanionFrag itself stays on the stack and every fragment above
				// it, this one included, is closed.
				popTo(AddCompanionFrag.class, false);
			}
		});
	}

	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		super.onEnterAnimationEnd(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife bindings made in initChildView.
		mUnbinder.unbind();
	}
}
