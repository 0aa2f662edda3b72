/*
 * Shows the rooms and beds of one floor so the user can pick a bed. onAttach reads the floor, the
 * caller code and the isBlock flag from the arguments. onEnterAnimationEnd turns the floor into
 * room headers with bed children through getData, lays them out in a two-column grid and handles
 * taps. Choosing a free bed posts it as event 9 on the default EventBus and pops back to the
 * caller chosen by mFrom.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.BedSelectAdapter;
import com.aldemex.sy.care.org.model.BedSelectChildModel;
import com.aldemex.sy.care.org.model.BedSelectParentModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.FloorAndBedRoomModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.booking.EditBookingDescFrag;
import com.aldemex.sy.care.org.ui.fragment.change_apply.ChangeApplyDescFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择床位
 *
 */
public class BedSelectFrag extends BaseFrag {
	private Unbinder mUnbinder;
	private FloorAndBedRoomModel.FloorListBean mFloorBean;
	/**
	 * Caller code: 1 returns to AddBookingInfoFrag, 2 to EditBookingDescFrag and 3 to
	 * ChangeApplyDescFrag. Any other value still posts the event but stays on this screen.
	 */
	private int mFrom;
	/**
	 * When this is 1, each bed also gets its room's monthly and daily prices in roomMonthPrice and
	 * roomDayPrice.
	 */
	private int isBlock;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	public static BedSelectFrag getInstance(Bundle bundle) {
		BedSelectFrag fragment = new BedSelectFrag();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mFloorBean = bundle.getParcelable("floorBean");
			mFrom = bundle.getInt("from");
			isBlock = bundle.getInt("isBlock");
		}
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_bed_select, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		setTitle("选的床位", R.color.color_333333, true);
		mUnderLine.setVisibility(View.VISIBLE);
		setUnderLineColor(R.color.color_e1e1e1);
		mBackArrow.setImageResource(R.mipmap.btn_nav_back);
		return view;
	}

	/**
	 * fragment 进入动画结束再初始化数据
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		super.onEnterAnimationEnd(savedInstanceState);
		ArrayList<MultiItemEntity> data = getData();
		final BedSelectAdapter adapter = new BedSelectAdapter(data, _mActivity);
		final GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Items of view type 1 fill the whole row (both spans). Every other item takes one
				// of the two cells, so those items sit two per row.
				return adapter.getItemViewType(position) == 1 ? manager.getSpanCount() : 1;
			}
		});
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(manager);
		// Expanding after the adapter is attached shows every room's children at once.
		adapter.expandAll();
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The tapped position is looked up in the same list handed to the adapter and cast
				// to a bed. A nonzero status means the bed is taken and nothing is posted.
				BedSelectChildModel bean = (BedSelectChildModel) data.get(position);
				if (bean.bedStatus != 0) {
					//该床位已被预定
					ToastUtils.showShort("该床位已被预定");
				} else {
					//发送选中的床位
					EventModel<BedSelectChildModel> eventModel = new EventModel<>(9, bean);
					EventBus.getDefault().post(eventModel);
					//返回到前面指定的fragment
					if (mFrom == 1) {
						popTo(AddBookingInfoFrag.class, false);
					} else if (mFrom == 2) {
						popTo(EditBookingDescFrag.class, false);
					} else if (mFrom == 3) {
						popTo(ChangeApplyDescFrag.class, false);
					}
				}
			}
		});
	}

	/**
	 * Builds one header per room, in the floor's room order, each holding one child per bed copied
	 * from the server beans plus the floor id and name. An empty room list yields an empty grid.
	 */
	private ArrayList<MultiItemEntity> getData() {
		List<FloorAndBedRoomModel.FloorListBean.RoomListBean> roomList = mFloorBean.getRoomList();
		ArrayList<MultiItemEntity> res = new ArrayList<>();
		for (FloorAndBedRoomModel.FloorListBean.RoomListBean roomListBean : roomList) {
			BedSelectParentModel bedSelectParentModel = new BedSelectParentModel(roomListBean.getName());
			List<FloorAndBedRoomModel.FloorListBean.RoomListBean.BedListBean> bedList = roomListBean.getBedList();
			for (FloorAndBedRoomModel.FloorListBean.RoomListBean.BedListBean bedListBean : bedList) {
				BedSelectChildModel bean = new BedSelectChildModel();
				bean.bedId = bedListBean.getId();
				bean.bedName = bedListBean.getBedName();
				bean.olderName = bedListBean.getMemberName();
				bean.sex = bedListBean.getSex();
				bean.age = bedListBean.getAge();
				if (isBlock == 1) {
					bean.roomMonthPrice = roomListBean.getPricePerMonth();
					bean.roomDayPrice = roomListBean.getPricePerDay();
				}
				// Builds display text from both bed prices. For example, 3000 per month and 100
				// per day gives "3000元/月,100元/日".
				bean.price = bedListBean.getPricePerMonth() + "元/月," + bedListBean.getPricePerDay() + "元/日";
				bean.bedStatus = bedListBean.getStatus();
				bean.buildingId = bedListBean.getBuildId();
				bean.buildingName = bedListBean.getBuildName();
				bean.floorId = mFloorBean.getId();
				bean.floorName = mFloorBean.getName();
				bean.onlyBedName = bedListBean.getName();
				bean.monthPrice = bedListBean.getPricePerMonth();
				bean.dayPrice = bedListBean.getPricePerDay();
				bean.roomId = bedListBean.getRoomId();
				bedSelectParentModel.addSubItem(bean);
			}
			res.add(bedSelectParentModel);
		}
		return res;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
	}
}
