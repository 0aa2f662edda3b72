/*
 * Lists assessment sheets, one row per sheet, with the sheet's name placed in the name view of the
 * layout passed to the constructor.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.StartAssessModel;

import java.util.List;

public class SelectAssessSheetAdapter extends BaseQuickAdapter<StartAssessModel.RecordsBean.SheetsBean, BaseViewHolder> {

    public SelectAssessSheetAdapter(int layoutResId, @Nullable List<StartAssessModel.RecordsBean.SheetsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartAssessModel.RecordsBean.SheetsBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
