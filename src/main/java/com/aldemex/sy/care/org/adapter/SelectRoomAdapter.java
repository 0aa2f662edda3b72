/*
 * Lists FlatsRoomBean rooms with BaseQuickAdapter and writes each room's name into the placeName
 * view of the layout id the caller passes.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MeasureConditionBean;

import java.util.List;

public class SelectRoomAdapter extends BaseQuickAdapter<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean, BaseViewHolder> {

    public SelectRoomAdapter(int layoutResId, @Nullable List<MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureConditionBean.BuildingBean.BuildUnitBean.FlatsRoomBean item) {
        // Runs for each bound row, so the layout given to the constructor must contain a view with
        // the id placeName.
        helper.setText(R.id.placeName, item.getName());
    }
}
