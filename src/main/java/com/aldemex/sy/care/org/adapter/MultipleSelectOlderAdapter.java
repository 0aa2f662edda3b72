/*
 * Binds paged elderly records into a selectable list showing name, sex icon, age, bed name and a
 * checkbox image. Unlike the other multi-select adapters it keeps no selection list: the checkbox
 * follows only the record's own select flag, so the caller changes that flag and refreshes the
 * list. A tap passes the view, the position at tap time and the bound record to the listener from
 * setOnItemClickListener.
 */
package com.aldemex.sy.care.org.adapter;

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

/**
 * 选择老人列表adapter
 */

public class MultipleSelectOlderAdapter extends PagedListAdapter<SelectOlderModel.RecordsBean,
        MultipleSelectOlderAdapter.SelectOlderViewHolder> {
    private OnItemClickListener mListener;
    private Context mContext;

    public MultipleSelectOlderAdapter(@NonNull DiffUtil.ItemCallback<SelectOlderModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.mContext = context;
    }

    @NonNull
    @Override
    public SelectOlderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_older, parent,
                false);
        return new SelectOlderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectOlderViewHolder holder, final int position) {
        // Null is a placeholder the paging library has not loaded yet, and the row is then left as
        // it was, checkbox included.
        SelectOlderModel.RecordsBean model = getItem(position);
        if (model != null) {
            holder.name.setText(model.getName());
            holder.iconSex.setImageResource(model.getSex() == 1 ?
                    R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.age.setText(model.getAge() + "岁");
            holder.bed.setText(model.getBedName());
            // Both branches set an image so that a recycled row never keeps the previous record's
            // checkbox state.
            if (model.isSelect()) {
                holder.checkbox.setImageResource(R.mipmap.xuanzhong);
            } else {
                holder.checkbox.setImageResource(R.mipmap.weixuanz);
            }
        }

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The position is read when the row is tapped rather than at bind time, so it
                    // follows any items that shifted since binding; it is RecyclerView.NO_POSITION
                    // (-1) if the row is no longer in the adapter, and model is null if a
                    // placeholder was bound.
                    mListener.onClick(v, holder.getAdapterPosition(), model);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    static class SelectOlderViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iconSex;
        TextView age;
        TextView bed;
        ImageView checkbox;

        public SelectOlderViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            iconSex = view.findViewById(R.id.iconSex);
            age = view.findViewById(R.id.age);
            bed = view.findViewById(R.id.bed);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position, SelectOlderModel.RecordsBean itemRecords);
    }
}
