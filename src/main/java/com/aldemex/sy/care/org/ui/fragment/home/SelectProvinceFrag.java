/*
 * Lets the user pick a province, or take the device's current location as the address. After the
 * enter animation it starts locating and observes PlaceViewModel's location, province list and
 * error LiveData. It then requests the province list under the "provinceTag" tag. Tapping a
 * province opens SelectCityFrag and forwards the region id, region name, the from code and flag.
 * Tapping the location row posts the located address over EventBus and pops back to a screen
 * chosen by the from code. onDestroy stops locating.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.PlaceAdapter;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PlaceModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.customer.AddCustomerStepOneFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.customer.AddCustomerStepTwoFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.customer.EditApartmentCustomerDescFrag;
import com.aldemex.sy.care.org.ui.fragment.booking.EditBookingDescFrag;
import com.aldemex.sy.care.org.viewmodel.PlaceViewModel;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * File: SelectProvinceFrag.java
 * Description:选择省份
 */
public class SelectProvinceFrag extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.realLocation)
    TextView mRealLocation;
    private Unbinder mUnbinder;
    private PlaceViewModel mViewModel;
    /**
     * Caller code from the arguments. It selects the screen the location row pops back to and is
     * forwarded to SelectCityFrag.
     */
    private int mFrom;
    private List<String> mAddress = new ArrayList<>();
    /**
     * Becomes true on the first location result. Until then, tapping the location row does
     * nothing.
     */
    private boolean isLocateSuccess;
    /**
     * Not used by this screen beyond being copied into the bundle for SelectCityFrag.
     */
    private boolean flag = false;

    public static SelectProvinceFrag getInstance(Bundle bundle) {
        SelectProvinceFrag frag = new SelectProvinceFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFrom = arguments.getInt("from");
            // getBoolean gives false when "flag" is absent.
            flag = arguments.getBoolean("flag");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_province, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择省份", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        // The ViewModel is obtained here in initChildView, before onEnterAnimationEnd uses it.
        mViewModel = ViewModelProviders.of(this).get(PlaceViewModel.class);
        // Draws a 1dp divider in colour f0f0f0 between rows, inset 16dp on each side.
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Locating starts before the observer is attached. LiveData hands its latest value to a
        // new observer, so an early result is not lost.
        mViewModel.locate();
        mViewModel.getLocationLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> s) {
                isLocateSuccess = true;
                // mAddress gets the location parts followed by an empty string entry, and it is
                // the list the location row posts. Each further result replaces it with a new list.
                mAddress = new ArrayList<>(s);
                mAddress.add("");
                // The text is cleared and each part is appended with no separator, so ["A", "B"]
                // displays as "AB".
                mRealLocation.setText("");
                for (String ss : s) {
                    mRealLocation.append(ss);
                }
            }
        });

        final PlaceAdapter adapter = new PlaceAdapter(R.layout.item_place_list, 1);
        mRecyclerView.setAdapter(adapter);
        mViewModel.getResultLiveData().observe(this, new Observer<PlaceModel>() {
            @Override
            public void onChanged(@Nullable PlaceModel placeModel) {
                // Each province response replaces all rows at once.
                adapter.setNewData(placeModel.getRecords());
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // The province list needs no parameters, so an empty map is sent.
        mViewModel.getPlaceList("provinceTag", ApiConstant.PROVINCE_LIST,
                new WeakHashMap<String, Object>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter, so it always matches the row that was
                // tapped.
                PlaceModel.RecordsModel records = (PlaceModel.RecordsModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putBoolean("flag",flag);
                bundle.putString("regionId", records.getRegionId());
                bundle.putString("region", records.getRegion());
                bundle.putInt("from", mFrom);
                // start pushes SelectCityFrag on top, so this screen stays on the stack beneath
                // it.
                start(SelectCityFrag.getInstance(bundle));
            }
        });

    }

    @OnClick(R.id.location)
    void onClick() {
        // Nothing happens until at least one location result has arrived.
        if (isLocateSuccess && mAddress != null) {
            // from 8 posts event code 30, while every other value posts code 3. Both 7 and 8 pop
            // back to EditApartmentCustomerDescFrag.
            if (mFrom == 8) { //修改地址
                EventModel<List<String>> eventModel = new EventModel<>(30, mAddress);
                EventBus.getDefault().post(eventModel);
                popTo(EditApartmentCustomerDescFrag.class, false);
            } else {
                //定位成功
                EventModel<List<String>> eventModel = new EventModel<>(3, mAddress);
                EventBus.getDefault().post(eventModel);
                // Any value not listed, including 0 when no "from" was passed, pops to
                // EditCustomerInfoFrag. The false argument keeps the target fragment itself on the
                // stack.
                if (mFrom == 1) {
                    popTo(AddCustomerOlderInfoFrag.class, false);
                } else if (mFrom == 2) {
                    popTo(AddBookingOlderInfoFrag.class, false);
                } else if (mFrom == 4) {
                    popTo(EditBookingDescFrag.class, false);
                } else if (mFrom == 5) {   //添加租房客户 第一步
                    popTo(AddCustomerStepOneFrag.class, false);
                } else if (mFrom == 6) {  //添加租房客户 第2步
                    popTo(AddCustomerStepTwoFrag.class, false);
                } else if (mFrom == 7) {  //修改租房客户详情
                    popTo(EditApartmentCustomerDescFrag.class, false);
                } else {
                    popTo(EditCustomerInfoFrag.class, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Location updates are stopped when the fragment is destroyed, after the views are
        // unbound.
        mViewModel.closeLocate();
    }
}
