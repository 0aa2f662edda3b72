/*
 * Builds one row per room for a shift report: the room name, the resident and any co-residents as
 * icon, name and age views, and a flow of work item chips. setItem supplies the work item list
 * later and refreshes every row, while the report model and the type are fixed at construction.
 * With type 1 the chips show only the work items the report recorded for that room. Otherwise
 * every work item is shown, those the report already records for the room are highlighted, and
 * tapping a chip reports the room and work item ids to the listener from
 * setOnSelectItemClickListener.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.RoomMsgBean;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.model.WorkItemBean;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;
import com.aldemex.sy.care.org.ui.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShiftReportItemAdapter extends BaseQuickAdapter<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean, BaseViewHolder> {
    private OnSelectItemClickListener mListener;
    /**
     * Starts empty, so rows bound before setItem show no chips.
     */
    private List<WorkItemBean.RecordsBean> itemList = new ArrayList<>();
    private Context context;
    private int type;
    private ShiftReportBean.RecordsBean model;


    public ShiftReportItemAdapter(int layoutResId, @Nullable List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean> data, Context context, ShiftReportBean.RecordsBean model, int type) {
        super(layoutResId, data);
        this.context = context;
        this.model = model;
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean item) {
        helper.setText(R.id.roomName, "#" + item.getName());
        // Each bound room must carry a relateObj with a customerMember, because both are read
        // directly below.
        RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean relateObj = item.getRelateObj();

        //渲染入住老人
        RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean.CustomerMemberBean memberBean = relateObj.getCustomerMember();
        List<RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean.CustomerOtherBean> customerOther = relateObj.getCustomerOther();
        LinearLayout linearLayout = helper.getView(R.id.members);
        // Cleared first because rows are recycled; without it, residents of the previously bound
        // room would pile up.
        linearLayout.removeAllViews();
        ImageView iv = new ImageView(context);
        iv.setImageResource(memberBean.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
        TextView textView = new TextView(context);
        textView.setText(memberBean.getName());
        TextView age = new TextView(context);
        age.setText(memberBean.getAge() + "岁");
        // Padding values are in pixels.
        iv.setPadding(0, 1, 5, 0);
        textView.setPadding(5, 0, 5, 0);
        age.setPadding(5, 0, 5, 0);
        linearLayout.addView(iv);
        linearLayout.addView(textView);
        linearLayout.addView(age);

        //渲染其他老人（多人入住）
        if (customerOther != null && customerOther.size() > 0) {
            for (RoomMsgBean.RecordsBean.FlatsBuildingItemsBean.FlatsRoomListBean.RelateObjBean.CustomerOtherBean otherBean : customerOther) {
                ImageView iv1 = new ImageView(context);
                TextView textView1 = new TextView(context);
                TextView age1 = new TextView(context);
                iv1.setImageResource(otherBean.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
                textView1.setText(otherBean.getName());
                age1.setText(otherBean.getAge() + "岁");
                iv1.setPadding(5, 2, 5, 0);
                textView1.setPadding(5, 0, 5, 0);
                age1.setPadding(5, 0, 5, 0);
                linearLayout.addView(iv1);
                linearLayout.addView(textView1);
                linearLayout.addView(age1);
            }
        }

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Cleared for the same recycling reason as the member row above.
        flowLayout.removeAllViews();
        //type为1时只展示该房间已记录的工作项
        if (type == 1) {
            // Type 1 uses margins of 10; the other mode uses 20.
            flowLayout.setlMarginLeft(10);
            flowLayout.setMarginTop(10);
            if (model.getItems() != null && model.getItems().size() > 0) {
                List<ShiftReportBean.RecordsBean.ItemsBean> modelItems = model.getItems();

                for (int i = 0; i < modelItems.size(); i++) {
                    // Report items are matched to the room by relateObj.getFlatsRoomId, and each
                    // work item is then looked up by id in itemList to get its name. For example,
                    // report items (room 5, item 3) and (room 8, item 3) on a row whose
                    // flatsRoomId is 5 give one chip, named "#" plus item 3's name. A work item id
                    // that is not in itemList adds no chip.
                    if (modelItems.get(i).getRoomId() == relateObj.getFlatsRoomId()) {
                        for (WorkItemBean.RecordsBean recordsBean : itemList) {
                            if (recordsBean.getId() == modelItems.get(i).getWorkitemId()) {
                                AdvisoryItemTextView itemTextView = new AdvisoryItemTextView(context, "#" + recordsBean.getName());
                                itemTextView.setTextSize();
                                itemTextView.setBackgroundResource();
                                flowLayout.addView(itemTextView);
                            }
                        }
                    }
                }
            }
        } else {
            flowLayout.setlMarginLeft(20);
            flowLayout.setMarginTop(20);
            if (itemList != null && itemList.size() > 0) {
                for (WorkItemBean.RecordsBean recordsBean : itemList) {
                    // Chips are added in itemList order, so chip index i stands for
                    // itemList.get(i). The highlighting and the click lookup below depend on this.
                    flowLayout.addView(new AdvisoryItemTextView(context, recordsBean.getName()));
                }
                //判断交班报告，页面重新渲染
                if (model != null && model.getItems() != null && model.getItems().size() > 0) {
                    List<ShiftReportBean.RecordsBean.ItemsBean> modelItems = model.getItems();

                    for (int i = 0; i < itemList.size(); i++) {
                        for (ShiftReportBean.RecordsBean.ItemsBean itemsBean : modelItems) {
                            // Here the room is matched by item.getId(), not by relateObj's
                            // flatsRoomId. If itemList holds ids [4, 9] and the report has (room
                            // 12, item 9), the row whose id is 12 highlights chip 1.
                            if (itemsBean.getWorkitemId() == itemList.get(i).getId() && itemsBean.getRoomId() == item.getId()) {
                                AdvisoryItemTextView childAt = (AdvisoryItemTextView) flowLayout.getChildAt(i);
                                childAt.setBackground(ResourceUtil.getResourceDrawable(R.drawable.ff7b29_bg, context));
                                childAt.setTextColor(ResourceUtil.getResourceColor(R.color.color_ff7b29, context));
                            }
                        }
                    }
                }
                // Each bind sets a new listener that replaces the old one, so it reports the id of
                // the room bound now. position indexes itemList in the same order as the chips.
                flowLayout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
                    @Override
                    public void onChildClick(int position, String title) {
                        mListener.onClick(position, flowLayout, item.getId(), itemList.get(position).getId());
                    }
                });
            }
        }
    }

    /**
     * Stores the given list reference itself, and notifyDataSetChanged rebinds every row so that
     * chips and highlights are rebuilt.
     */
    public void setItem(List<WorkItemBean.RecordsBean> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }


    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * roomId is the bound room's id and itemId is the tapped work item's id. flowLayout is the
     * chip container, so the listener can restyle chips.
     */
    public interface OnSelectItemClickListener {
        void onClick(int position, FlowLayout flowLayout, int roomId, int itemId);
    }


}
