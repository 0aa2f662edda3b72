/*
 * Shows a list of OrgListModel.APARTMENTBean.OrgListBeanX items. Each row inflates the layout id
 * given to the constructor, and binding only writes the item's getName into the view with id name;
 * list data and recycling come from BaseQuickAdapter.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.OrgListModel;

import java.util.List;

public class ApartmentAdapter extends BaseQuickAdapter<OrgListModel.APARTMENTBean.OrgListBeanX, BaseViewHolder> {
    public ApartmentAdapter(@LayoutRes int layoutResId, @Nullable List<OrgListModel.APARTMENTBean.OrgListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListModel.APARTMENTBean.OrgListBeanX item) {
        helper.setText(R.id.name, item.getName());
    }
}
