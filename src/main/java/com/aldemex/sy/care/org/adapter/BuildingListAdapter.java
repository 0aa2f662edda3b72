/*
 * Lists buildings by name: BaseQuickAdapter calls convert for each visible row, which puts the
 * record's name into the placeName view of the layout given to the constructor.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.BuildingListModel;

import java.util.List;

public class BuildingListAdapter extends BaseQuickAdapter<BuildingListModel.RecordsBean, BaseViewHolder> {
    public BuildingListAdapter(int layoutResId, @Nullable List<BuildingListModel.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingListModel.RecordsBean item) {
        helper.setText(R.id.placeName, item.getName());
    }
}
