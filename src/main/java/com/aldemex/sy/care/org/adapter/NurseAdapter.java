/*
 * Fills a plain list with the names of medical organisations through BaseQuickAdapter, using the
 * row layout id the caller passes in.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.OrgListModel;

import java.util.List;

public class NurseAdapter extends BaseQuickAdapter<OrgListModel.MEDICALBean.OrgListBeanXX, BaseViewHolder> {

    public NurseAdapter(int layoutResId, @Nullable List<OrgListModel.MEDICALBean.OrgListBeanXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListModel.MEDICALBean.OrgListBeanXX item) {
        // Only the name view is bound, and every row shows its item's name.
        helper.setText(R.id.name, item.getName());
    }
}
