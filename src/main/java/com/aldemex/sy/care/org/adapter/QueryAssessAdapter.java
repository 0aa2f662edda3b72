/*
 * Renders a queried assessment standard read-only in an ExpandableListView. Each evaluation item
 * is a group and its evaluation scores are that group's children. A group view shows a numbered
 * title and, when present, instructions. A child view shows score and standard text, and its radio
 * button is checked and highlighted only when the score's id equals the group's scoreId. Views are
 * recycled through holders kept in each view's tag. The list passed in is stored and read again on
 * every call.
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
import com.aldemex.sy.care.org.model.QueryAssessModel;

import java.util.List;

public class QueryAssessAdapter extends BaseExpandableListAdapter {
    private List<QueryAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean> mParentData;
    private Context mContext;

    public QueryAssessAdapter(Context context, List<QueryAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean> itemList) {
        mParentData = itemList;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        // Both counts come from the stored list; a null list or a null score list for a group
        // throws.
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
        // Ids are positions, not data keys, which matches hasStableIds returning false.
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
        final QueryAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean itemListBean = mParentData.get(groupPosition);
        ParentViewHolder parentViewHolder;
        // Inflation and view lookup happen only for a fresh view. Recycled views bring their
        // holder back through getTag.
        if (convertView == null) {
            parentViewHolder = new ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ability_parent, parent, false);
            parentViewHolder.parentTitle = convertView.findViewById(R.id.parentTitle);
            parentViewHolder.content = convertView.findViewById(R.id.content);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        // The position is added to 1 before the text is appended, so group 2 with item name Y
        // shows "3. Y".
        parentViewHolder.parentTitle.setText(groupPosition + 1 + ". " + itemListBean.getItemName());
        // Visibility is set in both branches so a recycled header cannot show stale instructions
        // or stay hidden by mistake.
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
        // A child counts as chosen when its id equals this group's scoreId. At most one child
        // matches, unless ids repeat.
        int scoreId = mParentData.get(groupPosition).getScoreId();
        List<QueryAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scoreList = mParentData.get(groupPosition).getEvaluationScores();
        QueryAssessModel.EvaluationStandardBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean scoreListBean = scoreList.get(childPosition);
        childViewHolder.childText.setText(scoreListBean.getScore() + "分  " + scoreListBean.getStandard());
        // The divider closes off the group. With four scores, only childPosition 3 shows it.
        childViewHolder.divider.setVisibility(childPosition == scoreList.size() - 1 ? View.VISIBLE : View.GONE);
        // Turning off clicks keeps the radio state driven only by scoreId, not by taps.
        childViewHolder.radioButton.setClickable(false);
        childViewHolder.radioButton.setChecked(scoreId == scoreListBean.getId());
        // The colour is set on every bind, color_ff7b29 for the match and color_999999 otherwise,
        // so recycled rows do not keep a stale highlight.
        childViewHolder.childText.setTextColor(ResourceUtil.getResourceColor(scoreId == scoreListBean.getId() ? R.color.color_ff7b29 : R.color.color_999999, mContext));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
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
        // The last group is type 1 and the others are type 0, consistent with getGroupTypeCount
        // returning 2. Recycling therefore never mixes the last group's view with the others.
        return groupPosition == mParentData.size() - 1 ? 1 : 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }
}
