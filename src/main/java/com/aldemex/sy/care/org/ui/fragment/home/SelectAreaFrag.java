/*
 * Last step of a place picker: lists the areas under the regionId it receives, then sends the
 * chosen area back with the province and city from its arguments. PlaceViewModel.getPlaceList
 * loads the list with only regionId as a parameter. Its result LiveData fills the PlaceAdapter and
 * its error LiveData shows a toast. A tap posts a list of province, city and area on EventBus,
 * then returns to the screen picked by "from".
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaFrag extends BaseFrag {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.autoLocation)
    TextView mAutoLocation;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.iconLocation)
    ImageView mIconLocation;
    @BindView(R.id.realLocation)
    TextView mRealLocation;
    @BindView(R.id.divider2)
    View mDivider2;

    private Unbinder mUnbinder;
    private PlaceViewModel mViewModel;
    private String mRegionId;
    private String mProvince;
    private String mCity;
    /**
     * Picks both the event type and the return screen. 8 posts type 30, and every other value
     * posts type 3. 1 to 7 each map to one screen, and any other value goes to
     * EditCustomerInfoFrag.
     */
    private int mFrom;

    public static SelectAreaFrag getInstance(Bundle args) {
        SelectAreaFrag frag = new SelectAreaFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRegionId = bundle.getString("regionId");
            mCity = bundle.getString("city");
            mProvince = bundle.getString("province");
            mFrom = bundle.getInt("from");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select_province, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择城市", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mViewModel = ViewModelProviders.of(this).get(PlaceViewModel.class);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity,
                0, DisplayUtil.dp(_mActivity, 1),
                ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity),
                DisplayUtil.dp(_mActivity, 16),
                DisplayUtil.dp(_mActivity, 16)));
        // This layout also carries the location views. Here they are all hidden, so only the list
        // shows.
        mView1.setVisibility(View.GONE);
        mAutoLocation.setVisibility(View.GONE);
        mDivider1.setVisibility(View.GONE);
        mIconLocation.setVisibility(View.GONE);
        mRealLocation.setVisibility(View.GONE);
        mDivider2.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        final PlaceAdapter adapter = new PlaceAdapter(R.layout.item_place_list, 3);
        mRecyclerView.setAdapter(adapter);
        mViewModel.getResultLiveData().observe(this, new Observer<PlaceModel>() {
            @Override
            public void onChanged(@Nullable PlaceModel placeModel) {
                // Each result replaces all of the adapter's data with the returned records.
                adapter.setNewData(placeModel.getRecords());
            }
        });
        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });
        // The only query parameter is regionId. It is null when no arguments were given.
        Map<String, Object> param = new WeakHashMap<>();
        param.put("regionId", mRegionId);
        mViewModel.getPlaceList("cityTag", ApiConstant.AREA_LIST, param);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> list = new ArrayList<>();
                list.add(mProvince);
                list.add(mCity);
                // The order is fixed: province, city, then the tapped area. For example, province
                // P, city C and tapped area R give [P, C, R].
                list.add(((PlaceModel.RecordsModel) adapter.getItem(position)).getRegion());
                // Both 7 and 8 return to EditApartmentCustomerDescFrag, but only 8 uses type 30.
                // The event is posted before popTo, and false keeps the target screen on the
                // stack.
                if(mFrom==8){
                    EventModel<List<String>> model = new EventModel<>(30, list);
                    EventBus.getDefault().post(model);
                    popTo(EditApartmentCustomerDescFrag.class,false);
                }else {
                    EventModel<List<String>> model = new EventModel<>(3, list);
                    EventBus.getDefault().post(model);
                    if (mFrom == 1) {
                        popTo(AddCustomerOlderInfoFrag.class, false);
                    } else if (mFrom == 2) {
                        popTo(AddBookingOlderInfoFrag.class, false);
                    } else if (mFrom == 3) {
                        popTo(EditCustomerDescFrag.class, false);
                    } else if (mFrom == 4) {
                        popTo(EditBookingDescFrag.class, false);
                    } else if (mFrom == 5) {
                        popTo(AddCustomerStepOneFrag.class, false);
                    } else if (mFrom == 6) {
                        popTo(AddCustomerStepTwoFrag.class, false);
                    } else if(mFrom==7){
                        popTo(EditApartmentCustomerDescFrag.class, false);
                    }else{
                        popTo(EditCustomerInfoFrag.class, false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initChildView.
        mUnbinder.unbind();
    }
}
