/*
 * Fills one row per message category with its name, its latest content, an unread badge and an
 * icon chosen from the category name.
 */
package com.aldemex.sy.care.org.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.RecordsBean,BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.RecordsBean item) {

        // The category name is both shown and compared with fixed labels below, so it must not be
        // null.
        String templateCode = item.getTemplateTypeName();
        helper.setText(R.id.name, templateCode);
        helper.setText(R.id.content, item.getNoticeContent());


        // A count of zero hides the badge. Counts over 99 are capped, so 150 shows as "99+" while
        // 7 shows as "7".
        if (item.getNoticeCount() != 0) {
            helper.setVisible(R.id.count, true);
               if (item.getNoticeCount() > 99) {
                helper.setText(R.id.count, "99+");
            } else {
                helper.setText(R.id.count, item.getNoticeCount() + "");
            }
        }else{
            helper.setVisible(R.id.count, false);

        }


        // Four fixed category labels each get their own icon; any other name falls back to the
        // general notice icon.
        if (templateCode.equals("服务通知")) {
            helper.setImageResource(R.id.icon, R.mipmap.icon_service);
        } else if (templateCode.equals("员工关怀")) {
            helper.setImageResource(R.id.icon, R.mipmap.icon_employees_care);
        } else if (templateCode.equals("营销推广")) {
            helper.setImageResource(R.id.icon, R.mipmap.icon_marketing);
        } else if (templateCode.equals("客户关怀")) {
            helper.setImageResource(R.id.icon, R.mipmap.icon_customer_care);
        } else {

            helper.setImageResource(R.id.icon, R.mipmap.icon_notice);

        }


    }
}
