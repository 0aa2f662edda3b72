/*
 * Lists CustomerFilterModel entries, showing each one's leftText in the row's name view, using
 * BaseQuickAdapter's layout and holder handling.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerFilterModel;

import java.util.List;

public class RelationAdapter extends BaseQuickAdapter<CustomerFilterModel, BaseViewHolder> {

    public RelationAdapter(int layoutResId, @Nullable List<CustomerFilterModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFilterModel item) {
        helper.setText(R.id.name, item.leftText);
    }
}
