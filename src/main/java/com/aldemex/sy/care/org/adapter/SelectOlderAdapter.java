/*
 * Binds a paged list of SelectOlderModel records into rows of the item_customer_manage layout,
 * showing name, sex icon, age, a status label and a bed line. PagedListAdapter supplies items
 * through getItem and uses the diff callback given to either constructor to work out updates. The
 * from value is fixed at construction and decides whether the bed line also carries the nursing
 * level. A row tap goes to the listener set with setOnItemClickListener, with the adapter position
 * at tap time and the record bound to that row.
 */
package com.aldemex.sy.care.org.adapter;

import android.annotation.SuppressLint;
import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.util.KeyMapUtil;

/**
 * @description 搜索老人通用
 */
public class SelectOlderAdapter extends PagedListAdapter<SelectOlderModel.RecordsBean, SelectOlderAdapter.SelectOlderViewHolder> {
    private Context mContext;
    private SelectOlderAdapter.OnItemClickListener mListener;
    /**
     * Stays 0 when the two-argument constructor is used, so only the three-argument constructor
     * can switch on the nurse-level prefix.
     */
    private int from;

    public interface OnItemClickListener {
        void onClick(View view, int position, SelectOlderModel.RecordsBean mode);
    }

    public SelectOlderAdapter(@NonNull DiffUtil.ItemCallback<SelectOlderModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    public SelectOlderAdapter(@NonNull DiffUtil.ItemCallback<SelectOlderModel.RecordsBean> diffCallback, Context context, int from) {
        super(diffCallback);
        mContext = context;
        this.from = from;
    }

    @NonNull
    @Override
    public SelectOlderAdapter.SelectOlderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_manage, parent, false);
        return new SelectOlderAdapter.SelectOlderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SelectOlderAdapter.SelectOlderViewHolder holder, int position) {
        // getItem can return null for a placeholder that has not loaded yet. In that case the
        // texts keep what the recycled holder last showed, but the click handler is still
        // installed, with a null record.
        SelectOlderModel.RecordsBean model = getItem(position);
        if (model != null) {
            holder.name.setText(model.getName());
            // Any sex value other than 1, including 0, shows the woman icon.
            holder.iconSex.setImageResource(model.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.age.setText(model.getAge() + "岁");
            // The label is looked up by memberStatus in the map that KeyMapUtil.getOlderStatus2
            // builds from the context.
            holder.status.setText(KeyMapUtil.getOlderStatus2(mContext).get(model.getMemberStatus()));
            if (from == 1) {
                // With from equal to 1, nurse level "Level 2" and bed "B12" give "Level 2 | B12";
                // any other from value shows only "B12".
                holder.willingLevel.setText(model.getNurseLevelName() + " | " + model.getBedName());
            } else {
                holder.willingLevel.setText(model.getBedName());
            }
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read at tap time, so it takes in inserts or removals
                    // made since binding. It can be RecyclerView.NO_POSITION while the holder is
                    // being removed.
                    mListener.onClick(v, holder.getAdapterPosition(), model);
                }
            }
        });
    }

    static class SelectOlderViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSex;
        TextView name;
        TextView age;
        TextView date;
        TextView willingLevel;
        TextView from;
        TextView count;
        TextView status;

        /**
         * The date, way and count views and both dividers are hidden once, at creation. Every row
         * from this adapter therefore shows only name, sex icon, age, level line and status.
         */
        public SelectOlderViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            iconSex = itemView.findViewById(R.id.iconSex);
            age = itemView.findViewById(R.id.age);
            date = itemView.findViewById(R.id.date);
            date.setVisibility(View.GONE);
            willingLevel = itemView.findViewById(R.id.level);
            itemView.findViewById(R.id.levelDivider).setVisibility(View.GONE);
            from = itemView.findViewById(R.id.way);
            from.setVisibility(View.GONE);
            itemView.findViewById(R.id.wayDivider).setVisibility(View.GONE);
            count = itemView.findViewById(R.id.count);
            count.setVisibility(View.GONE);
            status = itemView.findViewById(R.id.status);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
