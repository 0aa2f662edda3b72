/*
 * Lists BuildUnitBean units with BaseQuickAdapter and writes each unit's name into the placeName
 * view of the caller's layout.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MeasureConditionBean;

import java.util.List;

/**
 * @description 单元
 */
public class SelectUnitAdapter extends BaseQuickAdapter<MeasureConditionBean.BuildingBean.BuildUnitBean, BaseViewHolder> {

    public SelectUnitAdapter(int layoutResId, @Nullable List<MeasureConditionBean.BuildingBean.BuildUnitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureConditionBean.BuildingBean.BuildUnitBean item) {
        // The layout passed to the constructor must contain a placeName view, because every bind
        // writes into it.
        helper.setText(R.id.placeName, item.getName());
    }
}
