/*
 * Fills each row of a list of cost item entries with the item's name only. The base adapter
 * inflates the layout given to the constructor and calls convert for each item.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.JianMianBean;

import java.util.List;

public class JianMianAdapter extends BaseQuickAdapter<JianMianBean.RecordsBean.CostItemBean,BaseViewHolder> {
    public JianMianAdapter(int layoutResId, @Nullable List<JianMianBean.RecordsBean.CostItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JianMianBean.RecordsBean.CostItemBean item) {

        helper.setText(R.id.name,item.getItemName());

    }
}
