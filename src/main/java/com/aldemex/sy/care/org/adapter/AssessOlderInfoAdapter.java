/*
 * Shows a plain list of label and value pairs, putting the left and right text of each model into
 * a row of the layout given to the constructor.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;

import java.util.List;

public class AssessOlderInfoAdapter extends BaseQuickAdapter<CustomerDetailChildModel, BaseViewHolder> {
    public AssessOlderInfoAdapter(int layoutResId, @Nullable List<CustomerDetailChildModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailChildModel item) {
        // The layout passed to the constructor must contain views with ids leftText and rightText.
        helper.setText(R.id.leftText,item.getLeftText());
        helper.setText(R.id.rightText,item.getRightText());
    }
}
