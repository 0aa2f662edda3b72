/*
 * Lists sale records by showing each record's user name in the row's name view; BaseQuickAdapter
 * inflates the given layout and calls convert for each row.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.SaleListModel;

import java.util.List;

public class SaleListAdapter extends BaseQuickAdapter<SaleListModel.RecordsBean, BaseViewHolder> {

    public SaleListAdapter(int layoutResId, @Nullable List<SaleListModel.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleListModel.RecordsBean item) {
        helper.setText(R.id.name, item.getUserName());
    }
}
