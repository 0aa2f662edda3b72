/*
 * Fills a plain list with the names of rest home organisations through BaseQuickAdapter, using the
 * row layout id the caller passes in.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.OrgListModel;

import java.util.List;

public class OrgListAdapter extends BaseQuickAdapter<OrgListModel.RESTHOMEBean.OrgListBean, BaseViewHolder> {

    public OrgListAdapter(int layoutResId, @Nullable List<OrgListModel.RESTHOMEBean.OrgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListModel.RESTHOMEBean.OrgListBean item) {
        // Only the name view is bound, and every row shows its item's name.
        helper.setText(R.id.name, item.getName());
    }
}
