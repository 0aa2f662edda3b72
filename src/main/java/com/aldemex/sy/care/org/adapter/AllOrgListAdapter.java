/*
 * Shows a list of OrgListBean.RecordsBean items. Each row uses the layout passed to the
 * constructor, and binding sets only the view with id name from the record's getName; data and
 * recycling are left to BaseQuickAdapter.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.OrgListBean;

import java.util.List;

public class AllOrgListAdapter extends BaseQuickAdapter<OrgListBean.RecordsBean, BaseViewHolder> {

    public AllOrgListAdapter(@LayoutRes int layoutResId, @Nullable List<OrgListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListBean.RecordsBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
