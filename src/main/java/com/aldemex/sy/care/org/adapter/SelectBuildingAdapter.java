/*
 * Lists buildings, writing each building's name into the row's placeName view through
 * BaseQuickAdapter's convert callback.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MeasureConditionBean;

import java.util.List;

public class SelectBuildingAdapter extends BaseQuickAdapter<MeasureConditionBean.BuildingBean, BaseViewHolder> {

    public SelectBuildingAdapter(int layoutResId, @Nullable List<MeasureConditionBean.BuildingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureConditionBean.BuildingBean item) {
        helper.setText(R.id.placeName,item.getName());
    }
}
