/*
 * Lists the cities of the province given by regionId and either returns the chosen city or moves
 * on to area selection. Arguments read in onAttach choose the path: with flag set, a tap posts
 * event 7 with province and city and pops back to the screen picked by from; otherwise it opens
 * SelectAreaFrag for that city. If the province has no cities, an empty view appears and
 * DestroyRunnable, run one second later on mHandler, posts event 3 and pops back; onDestroy
 * removes that pending callback. The location header of the reused province layout is hidden.
 */
package com.aldemex.sy.care.org.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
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
import com.aldemex.sy.care.org.ui.fragment.booking.EditBookingDescFrag;
import com.aldemex.sy.care.org.viewmodel.PlaceViewModel;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class SelectCityFrag extends BaseFrag {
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
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view1)
    View mView1;

    private PlaceViewModel mViewModel;
    private Unbinder mUnbinder;
    /**
     * Region id of the province, sent as the only request parameter.
     */
    private String mRegionId;
    /**
     * Province name; it is the first element of every list this screen posts.
     */
    private String mRegion;
    /**
     * Chooses the screen to pop back to: 1 customer older info, 2 booking older info, 4 edit
     * booking description, and any other value edit customer info when no cities exist.
     */
    private int mFrom;
    /**
     * Created with the fragment, so callbacks run on the looper of the thread that constructed it.
     */
    private Handler mHandler = new Handler();
    /**
     * True means the city is the last step; false continues to area selection.
     */
    private boolean flag;
    /**
     * Kept so onDestroy can remove a still pending return.
     */
    private DestroyRunnable mRunnable;

    /**
     * Posts the province name followed by two empty strings with code 3, then pops to the screen
     * chosen by mFrom; popTo with false keeps that target fragment itself.
     */
    private class DestroyRunnable implements Runnable {

        @Override
        public void run() {
            List<String> list = new ArrayList<>();
            list.add(mRegion);
            list.add("");
            list.add("");
            EventModel<List<String>> eventModel = new EventModel<>(3, list);
            EventBus.getDefault().post(eventModel);
            if(mFrom == 1) {
                popTo(AddCustomerOlderInfoFrag.class, false);
            }else if(mFrom == 2){
                popTo(AddBookingOlderInfoFrag.class, false);
            }else if(mFrom == 4){
                popTo(EditBookingDescFrag.class, false);
            }else{
                popTo(EditCustomerInfoFrag.class, false);
            }
        }
    }

    public static SelectCityFrag getInstance(Bundle bundle) {
        SelectCityFrag frag = new SelectCityFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Missing keys leave both strings null, mFrom 0 and flag false.
        Bundle bundle = getArguments();
        if(bundle != null) {
            mRegionId = bundle.getString("regionId");
            mRegion = bundle.getString("region");
            mFrom = bundle.getInt("from");
            flag = bundle.getBoolean("flag");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the province layout, so its location header views exist and are hidden below.
        View view = inflater.inflate(R.layout.frag_select_province, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("选择城市", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        setUnderLineColor(R.color.color_e1e1e1);
        mViewModel = ViewModelProviders.of(this).get(PlaceViewModel.class);
        mRecyclerView.addItemDecoration(new CustomRecyclerViewDivider(_mActivity, 0, DisplayUtil.dp(_mActivity, 1), ResourceUtil.getResourceColor(R.color.color_f0f0f0, _mActivity), DisplayUtil.dp(_mActivity, 16), DisplayUtil.dp(_mActivity, 16)));
        mView1.setVisibility(View.GONE);
        mAutoLocation.setVisibility(View.GONE);
        mDivider1.setVisibility(View.GONE);
        mIconLocation.setVisibility(View.GONE);
        mRealLocation.setVisibility(View.GONE);
        mDivider2.setVisibility(View.GONE);
        // Inflated against the recycler's parent for layout parameters but not attached; the
        // adapter receives it only when a result is empty.
        mEmptyView = inflater.inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        return view;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        final PlaceAdapter adapter = new PlaceAdapter(R.layout.item_place_list, 2);
        mRecyclerView.setAdapter(adapter);
        mViewModel.getResultLiveData().observe(this, new Observer<PlaceModel>() {
            @Override
            public void onChanged(@Nullable PlaceModel placeModel) {
                // A null result is ignored. Zero records show the empty view and schedule the
                // return in 1000 ms, so a province without cities shows the empty view for one
                // second, then posts [province, "", ""] and pops.
                if(placeModel != null && placeModel.getRecords().size() == 0) {
                    adapter.setEmptyView(mEmptyView);
                    mRunnable = new DestroyRunnable();
                    mHandler.postDelayed(mRunnable, 1000);
                }else if(placeModel != null){
                    adapter.setNewData(placeModel.getRecords());
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });

        // The only request parameter is the province's regionId.
        Map<String, Object> param = new WeakHashMap<>();
        param.put("regionId", mRegionId);

        // The request runs under the tag "areaTag" against the city list endpoint.
        mViewModel.getPlaceList("areaTag", ApiConstant.CITY_LIST, param);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter, so it is the record shown in the tapped row.
                PlaceModel.RecordsModel item = (PlaceModel.RecordsModel) adapter.getItem(position);
                // In this path any from other than 1 or 2 returns to EditBookingDescFrag, and the
                // posted list holds only province and city under code 7.
                if(flag) {
                    List<String> list = new ArrayList<>();
                    list.add(mRegion);
                    list.add(item.getRegion());
                    EventModel<List<String>> eventModel = new EventModel<>(7, list);
                    EventBus.getDefault().post(eventModel);
                    if(mFrom == 1){
                        popTo(AddCustomerOlderInfoFrag.class, false);
                    }else if(mFrom == 2){
                        popTo(AddBookingOlderInfoFrag.class, false);
                    }else{
                        popTo(EditBookingDescFrag.class, false);
                    }
                }else {
                    // The city's own regionId becomes the query for the next screen, together with
                    // the city and province names and from; flag is not passed on.
                    Bundle bundle = new Bundle();
                    bundle.putString("regionId", item.getRegionId());
                    bundle.putString("city", item.getRegion());
                    bundle.putString("province", mRegion);
                    bundle.putInt("from", mFrom);
                    start(SelectAreaFrag.getInstance(bundle));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Removing the pending runnable keeps it from posting its event or popping after this
        // fragment is gone.
        if(mRunnable != null) mHandler.removeCallbacks(mRunnable);
    }
}
