/*
 * Shows each reduction cost item of an AutoReduceBean as one row of a BaseQuickAdapter list, using
 * the layout passed to the constructor.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AutoReduceBean;

import java.util.List;

public class AutoReduceAdapter extends BaseQuickAdapter<AutoReduceBean.ReductionCostItemsBean, BaseViewHolder> {
    public AutoReduceAdapter(int layoutResId, @Nullable List<AutoReduceBean.ReductionCostItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoReduceBean.ReductionCostItemsBean item) {
        helper.setText(R.id.leftText, item.getItemName());
        // The amount becomes text by concatenation with an empty string, so a number shows in its
        // default string form.
        helper.setText(R.id.rightText,item.getReductionMoney()+"");
    }

}
