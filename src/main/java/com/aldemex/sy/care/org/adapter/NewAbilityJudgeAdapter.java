/*
 * Shows an assessment sheet as an expandable list in which each group is an evaluation item and
 * its children are that item's score options. Group rows show a title numbered from 1 and the
 * item's instructions when there are any. Child rows show the score and standard, a radio button
 * and a text colour, all taken from the score's checked flag. Both row kinds reuse views through a
 * holder stored in the view's tag. The adapter reads the caller's list on every call, so choosing
 * a score means updating the score objects and refreshing the adapter.
 */
package com.aldemex.sy.care.org.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.StartAssessModel;

import java.util.List;

public class NewAbilityJudgeAdapter extends BaseExpandableListAdapter {
    /**
     * The caller's list itself, not a copy; counts and views are read from it on each call.
     */
    private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> mParentData;
    private Context mContext;
    private TextWatcher mTextWatcher;

    public NewAbilityJudgeAdapter(Context context, List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> itemListBeans) {
        this.mParentData = itemListBeans;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mParentData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the number of score options for that evaluation item.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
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
            ParentViewHolder holder;
            // A new view gets its holder stored in the tag, and a recycled view gets its holder
            // back from the tag without another lookup.
            if (convertView == null) {
                holder         = new ParentViewHolder();
                convertView    = LayoutInflater.from(mContext).inflate(R.layout.item_ability_parent, parent, false);
                holder.parentTitle  = convertView.findViewById(R.id.parentTitle);
                holder.content = convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ParentViewHolder) convertView.getTag();
            }
            // Titles are numbered from 1, so group 0 with item name X shows as "1. X".
            holder.parentTitle.setText((groupPosition + 1) + ". " + itemListBean.getItemName());
            // Visibility is set on both branches because a recycled view may still have the
            // previous group's instruction state.
            if (!TextUtils.isEmpty(itemListBean.getInstructions())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(itemListBean.getInstructions());
            } else {
                holder.content.setVisibility(View.GONE);
            }

        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder               = new ChildViewHolder();
            convertView          = LayoutInflater.from(mContext).inflate(R.layout.item_ability_child, parent, false);
            holder.radioButton   = convertView.findViewById(R.id.radioBtn);
            holder.childText = convertView.findViewById(R.id.childText);
            holder.divider       = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        mParentData.get(groupPosition).getId();
        List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean> scoreList = mParentData.get(groupPosition).getEvaluationScores();

        StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.EvaluationScoresBean scoreListBean = scoreList.get(childPosition);
        // A score of 3 with standard S is shown as "3分  S".
        holder.childText.setText(scoreListBean.getScore() + "分  " + scoreListBean.getStandard());
        // Only an item's last option shows the divider: with 4 options, only child 3.
        holder.divider.setVisibility(childPosition == scoreList.size() - 1 ? View.VISIBLE : View.GONE);
        // The radio button and the text colour both come from the score's checked flag, the
        // color_ff7b29 resource when checked and color_999999 otherwise, and both are set on every
        // bind so a recycled row cannot keep an old state.
        holder.radioButton.setChecked(scoreListBean.isChecked());
        if (scoreListBean.isChecked()) {
            holder.childText.setTextColor(mContext.getResources().getColor(R.color.color_ff7b29));
        } else {
            holder.childText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on score options reach the list's child click listener.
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

    public void setTextWatcher(TextWatcher mTextWatcher) {
        this.mTextWatcher = mTextWatcher;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Only the last group has type 1, so with 5 items only group 4 does; the list then reuses
        // a recycled group view only for a group of the same type.
        return groupPosition == mParentData.size() - 1 ? 1 : 0;
    }

    @Override
    public int getGroupTypeCount() {
        // This has to cover every value getGroupType returns, which are 0 and 1.
        return 2;
    }
}
