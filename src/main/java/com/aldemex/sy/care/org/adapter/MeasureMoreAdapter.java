/*
 * Binds a list of measurement groups, given at construction, to an expandable list. Each group row
 * shows its title in the measure-time view with an optional expand arrow. Each child is drawn with
 * one of three layouts, chosen by the child's type. Rows reuse recycled views through holders kept
 * in the view tag, and getChildType with getChildTypeCount tells the list which recycled view
 * suits which layout. The children use the detail screen's child model, and the third layout is
 * the same pressure layout the detail screen uses.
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

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MeasureDetailChildModel;
import com.aldemex.sy.care.org.model.MeasureDetailParentModel;
import com.aldemex.sy.care.org.model.MeasureMoreParentModel;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.List;

public class MeasureMoreAdapter extends BaseExpandableListAdapter {

    private OnOnLastItemClickListener mClickListener;
    /**
     * Groups to show, each with its own getChildModelList; the list object passed in is kept as is
     * and must not be null.
     */
    private List<MeasureMoreParentModel> mParentData;
    private Context mContext;

    /**
     * The data arrives here rather than through a setter, so the adapter can serve counts as soon
     * as it is built.
     */
    public MeasureMoreAdapter(List<MeasureMoreParentModel> mParentData, Context context) {
        this.mParentData = mParentData;
        mContext=context;
    }

    @Override
    public int getGroupCount() {
        return mParentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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
        // Group ids are their positions, so group 2 gets id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids count within their group only, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ParentViewHolder holder = null;
        // Without a recycled row, a new one is inflated and its views are stored once in a holder
        // tag; a recycled row's holder is read back from its tag.
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuremore_parent, parent, false);

            holder.measureTime = (TextView) convertView.findViewById(R.id.measureTime);
            holder.tipArrow = (ImageView) convertView.findViewById(R.id.tipArrow);


            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        // The group title goes into the measure-time view; these group rows show no collapsed
        // summary.
        holder.measureTime.setText(mParentData.get(groupPosition).getTitle());

        // isTipArrow decides whether the arrow shows, and the expanded state picks its shrink or
        // expand image.
        holder.tipArrow.setVisibility(mParentData.get(groupPosition).isTipArrow ? View.VISIBLE : View.GONE);
        holder.tipArrow.setImageResource(isExpanded ? R.mipmap.btn_title_shrink : R.mipmap.btn_title_expand);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // The type must be the one getChildType reports, because the recycled convertView handed
        // in is cast to that type's holder below.
        int type = getChildType(groupPosition, childPosition);
        // Empty defaults mean a missing value blanks its field instead of leaving text from a
        // recycled row.
        String leftText = "";
        String rightText = "";
        String avgSystolicPressureValue = "";
        String avgDiastolicPressureValue = "";
        String daytimeSystolicPressureValue = "";
        String daytimeDiastolicPressureValue = "";
        String nightSystolicPressureValue = "";
        String nightDiastolicPressureValue = "";
        MeasureMoreParentModel parentModel = mParentData.get(groupPosition);
        MeasureDetailChildModel childModel = parentModel.getChildModelList().get(childPosition);
        ChildViewHolder holder = null;
        leftText = childModel.getLeftText();
        rightText = childModel.getRightText();
        // Type 0 puts the left and right text side by side.
        if (type == 0) {
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuremore_child, parent, false);
                holder.leftText = (TextView) convertView.findViewById(R.id.leftText);
                holder.rightText =  (TextView) convertView.findViewById(R.id.rightText);
                holder.itemRoot = (ConstraintLayout) convertView.findViewById(R.id.itemRoot);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.leftText.setText(leftText);
            holder.rightText.setText(rightText);
        } else if(type == 1){
            // Type 1 puts the child's right text into a view below the left text.
            ChildViewHolder2 holder2=null;
            if (convertView == null) {
                holder2 = new ChildViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuremore_child2, parent, false);
                holder2.leftText = (TextView) convertView.findViewById(R.id.leftText);
                holder2.belowText = (TextView) convertView.findViewById(R.id.belowText);

                holder2.dividerView = convertView.findViewById(R.id.dividerView);
                convertView.setTag(holder2);
            } else {
                holder2 = (ChildViewHolder2) convertView.getTag();
            }
            holder2.leftText.setText(leftText);
            holder2.belowText.setText(rightText);
        }else{
            // Every other type uses the shared pressure layout with the six average, daytime and
            // night readings.
            ChildViewHolder3 holder3=null;
            if (convertView == null) {
                holder3 = new ChildViewHolder3();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuredetail_child3, parent, false);
                holder3.avgSystolicPressure = (TextView) convertView.findViewById(R.id.avgSystolicPressure_value);
                holder3.avgDiastolicPressure = (TextView) convertView.findViewById(R.id.avgDiastolicPressure_value);

                holder3.daytimeSystolicPressure = (TextView) convertView.findViewById(R.id.daytimeSystolicPressure_value);
                holder3.daytimeDiastolicPressure = (TextView) convertView.findViewById(R.id.daytimeDiastolicPressure_value);

                holder3.nightSystolicPressure = (TextView) convertView.findViewById(R.id.nightSystolicPressure_value);
                holder3.nightDiastolicPressure = (TextView) convertView.findViewById(R.id.nightDiastolicPressure_value);

                convertView.setTag(holder3);
            } else {
                holder3 = (ChildViewHolder3) convertView.getTag();
            }
            // A reading is formatted with KeyMapUtil.formatDoubleOne only when it is present; a
            // null reading stays an empty string.
            if(childModel.getAvgSystolicPressure()!=null){
                avgSystolicPressureValue=KeyMapUtil.formatDoubleOne(childModel.getAvgSystolicPressure());
            }
            if(childModel.getAvgDiastolicPressure()!=null){
                avgDiastolicPressureValue=KeyMapUtil.formatDoubleOne(childModel.getAvgDiastolicPressure());
            }

            if(childModel.getDaytimeSystolicPressure()!=null){
                daytimeSystolicPressureValue=KeyMapUtil.formatDoubleOne(childModel.getDaytimeSystolicPressure());
            }
            if(childModel.getDaytimeDiastolicPressure()!=null){
                daytimeDiastolicPressureValue=KeyMapUtil.formatDoubleOne(childModel.getDaytimeDiastolicPressure());
            }
            if(childModel.getNightSystolicPressure()!=null){
                nightSystolicPressureValue=KeyMapUtil.formatDoubleOne(childModel.getNightSystolicPressure());
            }
            if(childModel.getNightDiastolicPressure()!=null){
                nightDiastolicPressureValue=KeyMapUtil.formatDoubleOne(childModel.getNightDiastolicPressure());
            }
            holder3.avgSystolicPressure.setText(avgSystolicPressureValue);
            holder3.avgDiastolicPressure.setText(avgDiastolicPressureValue);

            holder3.daytimeSystolicPressure.setText(daytimeSystolicPressureValue);
            holder3.daytimeDiastolicPressure.setText(daytimeDiastolicPressureValue);

            holder3.nightSystolicPressure.setText(nightSystolicPressureValue);
            holder3.nightDiastolicPressure.setText(nightDiastolicPressureValue);

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Every child element must be a MeasureDetailChildModel, or this throws
        // ClassCastException.
        return mParentData.get(groupPosition).getChildModelList().get(childPosition).getType();
    }

    @Override
    public int getChildTypeCount() {
        // Three child layouts, so getChildType must return 0, 1 or 2, because the list view files
        // recycled views by that number.
        return 3;
    }

    /**
     * Holds the six pressure views of the shared pressure layout.
     */
    public static class ChildViewHolder3 {
        TextView avgSystolicPressure; //平均收缩压
        TextView avgDiastolicPressure;//平均舒张压

        TextView daytimeSystolicPressure;
        TextView daytimeDiastolicPressure;
        TextView nightSystolicPressure;
        TextView nightDiastolicPressure;
    }

    /**
     * Holds the left text, the text below it and the divider of the type 1 layout.
     */
    public static class ChildViewHolder2 {
        TextView leftText;
        TextView belowText;
        View dividerView;

    }

    /**
     * Holds a group row's time text and arrow.
     */
    public static class ParentViewHolder {
        TextView measureTime;
        ImageView tipArrow;

    }

    /**
     * Holds the text views and root of the type 0 layout.
     */
    public static class ChildViewHolder {
        TextView leftText;
        TextView rightText;
        ImageView iconSex;
        ConstraintLayout itemRoot;
    }




    /**
     * The item is typed as the detail screen's group model, not this adapter's own group model.
     */
    public interface OnOnLastItemClickListener {
        void onItemClick(int groupPosition, int childPosition,MeasureDetailParentModel item);
    }

    /**
     * Only one listener is kept, and a new one replaces the old.
     */
    public void setOnLastItemClickListener(OnOnLastItemClickListener listener) {
        mClickListener = listener;
    }
}
