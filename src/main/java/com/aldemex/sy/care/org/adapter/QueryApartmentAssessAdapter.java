/*
 * Shows a read-only assessment in an ExpandableListView. Each evaluation item is a group, and its
 * evaluation scores are that group's children. A group shows a numbered title and optional
 * instructions. A child shows its score and standard, with a radio button that is checked only
 * when the score's id equals the group's scoreId. Both view kinds reuse convertView through a
 * holder stored in the view's tag. The adapter keeps the list given to its constructor and reads
 * it again on every call.
 */
package com.aldemex.sy.care.org.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.StartAssessModel;

import java.util.List;

public class QueryApartmentAssessAdapter extends BaseExpandableListAdapter {
    private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> mParentData;
    private Context mContext;

    public QueryApartmentAssessAdapter(Context context, List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> itemList) {
        mParentData = itemList;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        // Counts are read straight from the stored list. A null list, or a group whose
        // getEvaluationScores is null, throws here or in getChildrenCount.
        return mParentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mParentData.get(groupPosition).getEvaluationScores().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mParentData.get(groupPosition).getEvaluationScores().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list cannot use these
        // ids to track items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean itemListBean = mParentData.get(groupPosition);
        ParentViewHolder parentViewHolder;
        // A new view is inflated only when there is nothing to recycle. Otherwise the holder saved
        // in the tag is reused, which saves repeated findViewById calls.
        if (convertView == null) {
            parentViewHolder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ability_parent, parent, false);
            parentViewHolder.parentTitle = convertView.findViewById(R.id.parentTitle);
            parentViewHolder.content = convertView.findViewById(R.id.content);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        // Integer addition runs before string concatenation, so group 0 with item name X is shown
        // as "1. X".
        parentViewHolder.parentTitle.setText(groupPosition + 1 + ". " + itemListBean.getItemName());
        // Both branches set visibility because a recycled view may still carry the opposite state.
        // GONE removes the instructions line from the layout when the text is null or empty.
        if (!TextUtils.isEmpty(itemListBean.getInstructions())) {
            parentViewHolder.content.setVisibility(View.VISIBLE);
            parentViewHolder.content.setText(itemListBean.getInstructions());
        } else {
            parentViewHolder.content.setVisibility(View.GONE);
        }
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            //必须有false
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ability_child, parent, false);
            childViewHolder.radioButton = convertView.findViewById(R.id.radioBtn);
            childViewHolder.childText = convertView.findViewById(R.id.childText);
            childViewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The group's scoreId marks the chosen score. Comparing it with each child's id decides
        // both the check mark and the text colour.
        int scoreId = mParentData.get(groupPosition).getScoreId();
        List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scoreList = mParentData.get(groupPosition).getEvaluationScores();
        StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean scoreListBean = scoreList.get(childPosition);
        childViewHolder.childText.setText(scoreListBean.getScore() + "分  " + scoreListBean.getStandard());
        // Only the last child shows the divider. For example, with three scores only childPosition
        // 2 gets VISIBLE.
        childViewHolder.divider.setVisibility(childPosition == scoreList.size() - 1 ? View.VISIBLE : View.GONE);
        // With clicks turned off, the check state comes only from the setChecked call below.
        childViewHolder.radioButton.setClickable(false);
        childViewHolder.radioButton.setChecked(scoreId == scoreListBean.getId());
        // The matching row uses color_ff7b29 and every other row uses color_999999, so a recycled
        // row always gets reset.
        childViewHolder.childText.setTextColor(ResourceUtil.getResourceColor(scoreId == scoreListBean.getId() ? R.color.color_ff7b29 : R.color.color_999999, mContext));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as selectable, so the list still delivers child click events.
        return true;
    }

    private static class ParentViewHolder {
        TextView parentTitle;
        TextView content;
    }

    private static class ChildViewHolder {
        RadioButton radioButton;
        TextView childText;
        View divider;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The last group is reported as type 1 and every other group as type 0, to match the two
        // types declared below. The list then gives the last group only a convertView that came
        // from another type-1 group.
        return groupPosition == mParentData.size() - 1 ? 1 : 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }
}
