/*
 * Binds a list of measurement groups to an expandable list. Each group row shows a title, an
 * optional arrow and, while collapsed, a short summary of one or two name/value pairs. Each child
 * row is drawn with one of three layouts, picked by the child's type. setDatas must supply the
 * list before the list view asks for counts, because every lookup reads mParentData directly. Rows
 * reuse recycled views through holders kept in the view tag, and getChildType with
 * getChildTypeCount tells the list which recycled view may come back for which layout. Taps on the
 * two buttons of a type 1 child go to the listener, together with that group's model.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MeasureDetailChildModel;
import com.aldemex.sy.care.org.model.MeasureDetailParentModel;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.List;

public class MeasureDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the add and more taps of type 1 children; while it is null those taps do nothing.
     */
    private OnOnLastItemClickListener mClickListener;
    /**
     * Groups shown by the list; each group's getChildModelList supplies its children. It stays
     * null until setDatas runs, so calling any lookup first throws NullPointerException.
     */
    private List<MeasureDetailParentModel> mParentData;
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;

    public MeasureDetailAdapter(Context context) {
        mContext = context;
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
        // Group ids are their positions, so group 3 gets id 3.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids count within their own group only, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once into a holder stored as the tag. Otherwise the holder is read
        // back from the tag, which skips the lookups.
        ParentViewHolder holder = null;
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuredetail_parent, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.floorName);
            holder.dividerChild = convertView.findViewById(R.id.dividerChild);
            holder.tipArrow = (ImageView) convertView.findViewById(R.id.tipArrow);

            holder.itemParent=(LinearLayout) convertView.findViewById(R.id.ll_itemParent_info);
            holder.itemOneName=(TextView) convertView.findViewById(R.id.itemone_name);
            holder.itemOneValue=(TextView) convertView.findViewById(R.id.itemone_value);
            holder.itemAnotherName=(TextView) convertView.findViewById(R.id.itemAnotherone_name);
            holder.itemAnotherValue=(TextView) convertView.findViewById(R.id.itemAnotherone_value);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        // Collapsed groups show the summary line under the title; expanded groups hide it and show
        // the child divider instead.
        if(isExpanded){
            holder.itemParent.setVisibility(View.GONE);
        }else{
            holder.itemParent.setVisibility(View.VISIBLE);
            // The group's type picks the summary: 0 shows one name/value pair, 1 shows two, and 2
            // shows only an ellipsis. Each name gets a colon appended, so name "A" shows as "A:".
            // Fields that a type leaves unused are set to empty text, so a recycled row keeps
            // nothing from the group it showed before.
            if(mParentData.get(groupPosition).getType()==0){
                holder.itemOneName.setText(mParentData.get(groupPosition).getItemOneName()+":");
                holder.itemOneValue.setText(mParentData.get(groupPosition).getItemOneVaule());
                holder.itemAnotherName.setText("");
                holder.itemAnotherValue.setText("");
            }else if(mParentData.get(groupPosition).getType()==1){
                holder.itemOneName.setText(mParentData.get(groupPosition).getItemOneName()+":");
                holder.itemOneValue.setText(mParentData.get(groupPosition).getItemOneVaule());
                holder.itemAnotherName.setText(mParentData.get(groupPosition).getItemAnotherName()+":");
                holder.itemAnotherValue.setText(mParentData.get(groupPosition).getItemAnotherValue());
            }else if(mParentData.get(groupPosition).getType()==2){
                holder.itemOneName.setText("......");
                holder.itemOneValue.setText("");
                holder.itemAnotherName.setText("");
                holder.itemAnotherValue.setText("");
            }
        }

        holder.title.setText(mParentData.get(groupPosition).getTitle());


        // The divider under the title is visible only while the group is expanded.
        holder.dividerChild.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        // isTipArrow decides whether the arrow shows at all, and isExpanded picks the shrink or
        // the expand image, so the same view swaps its image when the group opens or closes.
        holder.tipArrow.setVisibility(mParentData.get(groupPosition).isTipArrow ? View.VISIBLE : View.GONE);
        holder.tipArrow.setImageResource(isExpanded ? R.mipmap.btn_title_shrink : R.mipmap.btn_title_expand);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // The type must be the one getChildType reports, because the list hands back a recycled
        // view of that same type as convertView, and the branch below casts its tag to the
        // matching holder.
        int type = getChildType(groupPosition, childPosition);
        // Every text starts empty, so a missing reading leaves its field blank instead of showing
        // a value from a recycled row.
        String leftText = "";
        String rightText = "";
        String avgSystolicPressureValue = "";
        String avgDiastolicPressureValue = "";
        String daytimeSystolicPressureValue = "";
        String daytimeDiastolicPressureValue = "";
        String nightSystolicPressureValue = "";
        String nightDiastolicPressureValue = "";
        // Final so that the click listeners below can capture it.
        final MeasureDetailParentModel parentModel = mParentData.get(groupPosition);
        MeasureDetailChildModel childModel = parentModel.getChildModelList().get(childPosition);
        ChildViewHolder holder = null;
        leftText = childModel.getLeftText();
        rightText = childModel.getRightText();
        // Type 0 is a plain row with the child's left and right text.
        if (type == 0) {
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuredetail_child, parent, false);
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
            // Type 1 is a row of two buttons that report to the listener instead of showing child
            // data.
            ChildViewHolder2 holder2=null;
            if (convertView == null) {
                holder2 = new ChildViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measuredetail_child2, parent, false);
                holder2.addText = (TextView) convertView.findViewById(R.id.addText);
                holder2.moreText = (TextView) convertView.findViewById(R.id.moreText);
                convertView.setTag(holder2);
            } else {
                holder2 = (ChildViewHolder2) convertView.getTag();
            }
            // Listeners are set again on every bind so a recycled row reports the group it shows
            // now, not the group it was first made for. The add button passes 1 as the second
            // argument and the more button passes 0, so that argument is an action code, not a
            // child index.
            holder2.addText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener!=null){
                        mClickListener.onItemClick(groupPosition,1,parentModel);
                    }
                }
            });

            holder2.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener!=null){
                        mClickListener.onItemClick(groupPosition,0,parentModel);
                    }
                }
            });
        }else{
            // Every other type shows six blood pressure readings: average, daytime and night, each
            // split into systolic and diastolic.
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

            // Each reading goes through KeyMapUtil.formatDoubleOne only when it is present; a null
            // reading keeps its empty string.
            if(childModel.getAvgSystolicPressure()!=null){
                avgSystolicPressureValue= KeyMapUtil.formatDoubleOne(childModel.getAvgSystolicPressure());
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
        // No child can be selected, so taps take effect only through the type 1 buttons' own
        // listeners.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Every element of a child list must be a MeasureDetailChildModel, or this throws
        // ClassCastException.
        return mParentData.get(groupPosition).getChildModelList().get(childPosition).getType();
    }

    @Override
    public int getChildTypeCount() {
        // Three child layouts, so getChildType must return 0, 1 or 2, because the list view files
        // recycled child views by that number.
        return 3;
    }

    /**
     * Holds the six pressure text views of the third child layout, found once when the row is
     * inflated.
     */
    public static class ChildViewHolder3 {
        View dividerView;
        TextView avgSystolicPressure; //平均收缩压
        TextView avgDiastolicPressure;//平均舒张压

        TextView daytimeSystolicPressure;
        TextView daytimeDiastolicPressure;
        TextView nightSystolicPressure;
        TextView nightDiastolicPressure;

    }

    /**
     * Holds the add and more buttons of the type 1 child layout.
     */
    public static class ChildViewHolder2 {
        TextView addText;
        TextView moreText;

    }

    /**
     * Holds the title, divider, arrow and collapsed-summary views of a group row.
     */
    public static class ParentViewHolder {
        TextView title;
        View dividerChild;
        ImageView tipArrow;

        LinearLayout itemParent;
        TextView itemOneName;
        TextView itemOneValue;
        TextView itemAnotherName;
        TextView itemAnotherValue;
    }

    /**
     * Holds the text views and root of the type 0 child layout.
     */
    public static class ChildViewHolder {
        TextView leftText;
        TextView rightText;
        ImageView iconSex;
        ConstraintLayout itemRoot;
    }

    /**
     * Keeps the given list object itself, not a copy, so later changes to that list show up the
     * next time rows are bound.
     */
    public void setDatas(List<MeasureDetailParentModel> datas) {
        mParentData = datas;
    }
    /**
     * Receives the group position, an action code (1 for add, 0 for more) and that group's model.
     */
    public interface OnOnLastItemClickListener {
        void onItemClick(int groupPosition, int childPosition,MeasureDetailParentModel item);
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops the buttons from
     * reporting.
     */
    public void setOnLastItemClickListener(OnOnLastItemClickListener listener) {
        mClickListener = listener;
    }
}
