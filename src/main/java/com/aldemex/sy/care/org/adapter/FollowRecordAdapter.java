/*
 * Binds pages of follow-up records into a timeline list with the same row layout as the other
 * follow-up adapter. Each row shows who followed up, the track date, the remark and the adapter's
 * item count. The head block appears only at position 0. The trailing line is hidden on the row
 * whose position is the last index of the list passed to the constructor, so that list's size sets
 * where the timeline ends.
 */
package com.aldemex.sy.care.org.adapter;

import android.arch.paging.PagedListAdapter;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.FollowRecordModel;

import java.util.List;

public class FollowRecordAdapter extends PagedListAdapter<FollowRecordModel.RecordsBean,FollowRecordAdapter.FollowRecordViewHolder> {

    /**
     * Used only for its size when deciding which row is last.
     */
    private List<FollowRecordModel.RecordsBean> list;

    public FollowRecordAdapter(@NonNull DiffUtil.ItemCallback<FollowRecordModel.RecordsBean> diffCallback,List<FollowRecordModel.RecordsBean> list) {
        super(diffCallback);
        this.list = list;

    }

    @NonNull
    @Override
    public FollowRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_record, parent, false);

        return new FollowRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowRecordViewHolder holder, int position) {

        FollowRecordModel.RecordsBean model = getItem(position);

        if (model != null) {
            holder.name.setText("跟进人:"+model.getCreateBy());
            // Only the part before the first space is shown, so a date-time value shows just its
            // date. A value with no space is shown whole.
            holder.date.setText(model.getTrackTime().split(" ")[0]);
            holder.content.setText(model.getRemark());
            // Each row shows the total item count of the current paged list, placeholders
            // included.
            holder.count.setText(""+getItemCount());
        }
        holder.itemView.setTag(position);

        // For a list of size 3, only position 2 hides the line. For an empty list the target index
        // is -1 and nothing hides it.
        if (position == list.size() -1){
            holder.line2.setVisibility(View.GONE);
        }else {
            holder.line2.setVisibility(View.VISIBLE);
        }

        // The else branch is needed so a holder first bound at position 0 hides the head block
        // when reused lower down.
        if (position == 0){
            holder.rl_head.setVisibility(View.VISIBLE);
        }else {
            holder.rl_head.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up each child view once so binding only sets values.
     */
    static class FollowRecordViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView date;
        TextView content;
        TextView line2;
        TextView line;
        TextView count;
        RelativeLayout rl_head;

        public FollowRecordViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);
            content = (TextView) view.findViewById(R.id.content);
            line2 = (TextView) view.findViewById(R.id.line2);
            line = (TextView) view.findViewById(R.id.line);
            count = (TextView) view.findViewById(R.id.count);
            rl_head = (RelativeLayout) view.findViewById(R.id.rl_head);
        }

    }

}
