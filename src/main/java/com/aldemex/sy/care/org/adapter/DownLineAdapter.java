/*
 * Binds paged records into rows that show a name and a phone number and forwards row taps to one
 * listener. onCreateViewHolder inflates the row layout and caches its two text views in the
 * holder. onBindViewHolder copies the record into them and installs a click handler that reports
 * the view, position and record to the listener set by setOnItemClickListener.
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
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.DownLineModel;

public class DownLineAdapter extends PagedListAdapter<DownLineModel.RecordsBean, DownLineAdapter.DownLineViewHolder> {
    private OnItemClickListener mListener;
    private Context mContext;

    public DownLineAdapter(@NonNull DiffUtil.ItemCallback<DownLineModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public DownLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_line, parent, false);
        return new DownLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownLineViewHolder holder, final int position) {
        // For a placeholder not yet loaded, getItem returns null; the views are then left
        // untouched and the click still reports a null model.
        final DownLineModel.RecordsBean model = getItem(position);
        if (model != null) {
            holder.name.setText(model.getName());
            holder.phone.setText(model.getTel());
        }
        holder.itemView.setTag(position);

        // The handler reads mListener at click time, so a listener set after binding is still
        // reached, and taps are ignored while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view, position
                            , model);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    static class DownLineViewHolder extends RecyclerView.ViewHolder {

        TextView name, phone;

        public DownLineViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);

        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, DownLineModel.RecordsBean model);
    }


}
