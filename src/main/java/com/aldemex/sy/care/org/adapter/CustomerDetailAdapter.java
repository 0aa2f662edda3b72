/*
 * Feeds an ExpandableListView with customer detail groups: each CustomerDetailParentModel is one
 * group and its child model list gives the rows under it. Group rows show a title, a divider while
 * expanded and an optional arrow. Child rows use one of two layouts chosen by the child model's
 * type: type 0 puts label and value side by side, the other type puts the value below the label.
 * View holders kept as view tags let recycled rows skip findViewById.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;

import java.util.List;

public class CustomerDetailAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CustomerDetailParentModel> mParentData;
    /**
     * Three string arrays loaded from resources when the adapter is built.
     */
    private String[] mTitleArray, mMarketingInfo, mBookerInfo;

    public CustomerDetailAdapter(List<CustomerDetailParentModel> parentData, Context context) {
        mParentData = parentData;
        mContext = context;
        mMarketingInfo = ResourceUtil.getStringArray(R.array.marketingInfo, context);
        mBookerInfo = ResourceUtil.getStringArray(R.array.bookerInfo, context);
        mTitleArray = ResourceUtil.getStringArray(R.array.customerDetailParent, context);
    }

    @Override
    public int getGroupCount() {
        return mParentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group and child lookups index straight into the parent list and its child lists, so
        // positions outside them make the get call throw IndexOutOfBoundsException.
        return mParentData.get(groupPosition).getChildModelList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mParentData.get(groupPosition).getChildModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves: the group index for groups and the index within its
        // group for children.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        // First use of a group row inflates the layout and caches its views in a holder on the
        // tag; later calls reuse that holder.
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_parent, parent, false);
            holder.title = convertView.findViewById(R.id.floorName);
            holder.dividerChild = convertView.findViewById(R.id.dividerChild);
            holder.tipArrow = convertView.findViewById(R.id.tipArrow);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        holder.title.setText(mParentData.get(groupPosition).getTitle());
        holder.dividerChild.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // The arrow shows only for groups whose isTipArrow flag is set, and its image switches
        // between shrink and expand with the expansion state.
        holder.tipArrow.setVisibility(mParentData.get(groupPosition).isTipArrow ? View.VISIBLE : View.GONE);
        holder.tipArrow.setImageResource(isExpanded ? R.mipmap.btn_title_shrink : R.mipmap.btn_title_expand);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The type picks both the layout and the holder class; since getChildTypeCount is 2, the
        // list hands back a convertView of the same type, so the tag casts below match.
        int type = getChildType(groupPosition, childPosition);
        ChildViewHolder childViewHolder;
        ChildViewHolder2 childViewHolder2;

        CustomerDetailParentModel parentModel = mParentData.get(groupPosition);
        CustomerDetailChildModel childModel = parentModel.getChildModelList().get(childPosition);
        String leftText = childModel.getLeftText();
        String rightText = childModel.getRightText();   //获取data数据

        if (type == 0) {
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_customer_child, parent, false);
                childViewHolder.leftText = convertView.findViewById(R.id.leftText);
                childViewHolder.rightText = convertView.findViewById(R.id.rightText);
                childViewHolder.dividerView = convertView.findViewById(R.id.dividerView);
                childViewHolder.belowText = convertView.findViewById(R.id.belowText);
                childViewHolder.iconSex = convertView.findViewById(R.id.iconSex);
                childViewHolder.itemRoot = convertView.findViewById(R.id.itemRoot);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            childViewHolder.leftText.setText(leftText);

            // The booker's name row carries "name,..." and shows the sex icon
            if (parentModel.getTitle().equals("预订人信息") && leftText.equals("姓名")) {
                childViewHolder.iconSex.setVisibility(View.VISIBLE);
                // Only the text before the first comma is shown, so "A,1" shows "A"; a value
                // without a comma shows in full.
                String name = rightText.split(",")[0];
                childViewHolder.rightText.setText(name);
            } else {
                // Other rows hide the icon explicitly because a recycled row may still show it
                // from a name row.
                childViewHolder.iconSex.setVisibility(View.GONE);
                childViewHolder.rightText.setText(rightText);
            }
        } else {
            if (convertView == null) {
                childViewHolder2 = new ChildViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_child2, parent, false);
                childViewHolder2.leftText = convertView.findViewById(R.id.leftText);
                childViewHolder2.belowText = convertView.findViewById(R.id.belowText);
                childViewHolder2.dividerView = convertView.findViewById(R.id.dividerView);
                convertView.setTag(childViewHolder2);
            } else {
                childViewHolder2 = (ChildViewHolder2) convertView.getTag();
            }

            childViewHolder2.leftText.setText(leftText);
            // In the stacked layout the value goes into belowText, under the label.
            childViewHolder2.belowText.setText(rightText);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows unselectable, so the list does not report child clicks.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        CustomerDetailParentModel parentModel = mParentData.get(groupPosition);
        CustomerDetailChildModel childModel = parentModel.getChildModelList().get(childPosition);
        // Must be 0 or 1, the range allowed by getChildTypeCount; getChildView takes 0 as the
        // side-by-side layout and anything else as the stacked one.
        return childModel.getType();
    }

    @Override
    public int getChildTypeCount() {
        // Two child layouts, matching the two branches in getChildView.
        return 2;
    }

    public static class ParentViewHolder {
        TextView title;
        View dividerChild;
        ImageView tipArrow;
    }

    /**
     * Holder for the side-by-side type 0 child row.
     */
    public static class ChildViewHolder {
        TextView leftText;
        TextView rightText;
        View dividerView;
        TextView belowText;
        ImageView iconSex;
        ConstraintLayout itemRoot;
    }

    public static class ChildViewHolder2 {
        TextView leftText;
        TextView belowText;
        View dividerView;
    }
}
