/*
 * Renders utility list entries through BaseQuickAdapter, which calls convert once for each bound
 * row and passes a helper that sets texts by view id. Each row shows a room name, the joined
 * member names and a status text looked up through KeyMapUtil.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.UtilityListBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.List;

public class UtilityAdapter extends BaseQuickAdapter<UtilityListBean, BaseViewHolder> {

    private Context context;

    public UtilityAdapter(int layoutResId, @Nullable List<UtilityListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UtilityListBean item) {
        if (null != item) {
            helper.setText(R.id.buildingName, item.getRoomName());
            List<UtilityListBean.MemberBean> memberList = item.getMemberList();
            StringBuilder sb = new StringBuilder();
            // A null or empty member list leaves the builder empty, so the elder line shows only
            // its label. Otherwise names are joined with three spaces between them and none after
            // the last, so A, B, C gives "A   B   C".
            if(null!=memberList&&memberList.size()>0){
                for(int j=0;j<memberList.size();j++){
                    if(j<memberList.size()-1){
                        sb.append(memberList.get(j).getName()+"   ");
                    }else{
                        sb.append(memberList.get(j).getName());
                    }
                }
            }
            helper.setText(R.id.olderName, "长者:" + sb.toString());
            // The status text comes from KeyMapUtil's room-status lookup, keyed by the item's
            // status.
            helper.setText(R.id.status, KeyMapUtil.getRoomStatus(context).get(item.getStatus()));
        }
    }
}
