/*
 * Lists per-section assessment results, with each row's name, score and level, and its progress
 * shown as done over size.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AssessResultModel;

import java.util.List;

public class AssessResultAdapter extends BaseQuickAdapter<AssessResultModel, BaseViewHolder> {
    public AssessResultAdapter(int layoutResId, @Nullable List<AssessResultModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessResultModel item) {
        helper.setText(R.id.name,item.getName());
        // Concatenating with an empty string turns the numbers into text.
        helper.setText(R.id.score,""+item.getScore());
        helper.setText(R.id.level,item.getLevel());
        // With 3 done and size 10, the row shows "3" and "/10", which read as 3/10.
        helper.setText(R.id.done,""+item.getHasDo());
        helper.setText(R.id.size,"/"+item.getSize());
    }
}
