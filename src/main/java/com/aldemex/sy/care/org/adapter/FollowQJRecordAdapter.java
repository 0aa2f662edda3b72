/*
 * Binds pages of follow-up records into a timeline list. Each row shows who followed up, the date
 * part of the track time, the remark and the adapter's item count. Only position 0 shows the head
 * block. The row whose position equals the last index of the list given to the constructor hides
 * its trailing line. The last-row test uses that list's size rather than the adapter's count.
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
import com.aldemex.sy.care.org.model.FollowQJReacordBean;

import java.util.List;

public class FollowQJRecordAdapter extends PagedListAdapter<FollowQJReacordBean.RecordsBean,FollowQJRecordAdapter.FollowRecordViewHolder> {

    /**
     * Read only for its size, to find the last row.
     */
    private List<FollowQJReacordBean.RecordsBean> list;

    public FollowQJRecordAdapter(@NonNull DiffUtil.ItemCallback<FollowQJReacordBean.RecordsBean> diffCallback, List<FollowQJReacordBean.RecordsBean> list) {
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

        FollowQJReacordBean.RecordsBean model = getItem(position);

        if (model != null) {
            holder.name.setText("跟进人:"+model.getCreateBy());
            // Keeps the text before the first space, so a date-time value shows just its date
            // part. A value with no space is shown whole.
            holder.date.setText(model.getTrackTime().split(" ")[0]);
            holder.content.setText(model.getRemark());
            // Every bound row gets the same number: the paged list's item count, placeholders
            // included.
            holder.count.setText(""+getItemCount());
        }
        holder.itemView.setTag(position);

        // With a list of 5, position 4 hides the line and positions 0 to 3 show it. With an empty
        // list the target is -1, so every row shows it.
        if (position == list.size() -1){
            holder.line2.setVisibility(View.GONE);
        }else {
            holder.line2.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility so a recycled holder from position 0 doesn't keep its head
        // block.
        if (position == 0){
            holder.rl_head.setVisibility(View.VISIBLE);
        }else {
            holder.rl_head.setVisibility(View.GONE);
        }
    }


    /**
     * Finds the row's child views once when the holder is created.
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
