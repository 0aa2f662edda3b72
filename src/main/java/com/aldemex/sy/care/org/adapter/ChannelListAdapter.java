/*
 * Binds paged channel records into rows of item_channel_list, each showing the channel name. The
 * DiffUtil callback supplied by the caller decides item identity and content changes, and a tap on
 * a row calls the listener registered with setOnItemClickListener with the view, the bind position
 * and the record.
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
import com.aldemex.sy.care.org.model.ChannelListModel;

public class ChannelListAdapter extends PagedListAdapter<ChannelListModel.RecordsBean, ChannelListAdapter.ChannelListViewHolder> {

    public ChannelListAdapter(@NonNull DiffUtil.ItemCallback<ChannelListModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.mContext = context;
    }

    private OnItemClickListener mListener;
    private Context mContext;

    @Override
    @NonNull
    public ChannelListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
        return new ChannelListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelListViewHolder holder, final int position) {
        final ChannelListModel.RecordsBean model = getItem(position);
        // A null item is a placeholder for a page not loaded yet; the name then keeps whatever the
        // recycled row showed.
        if (null != model) {
            holder.name.setText(model.getName());
        }
        // The bind position is stored as the row's tag as well as being passed to the listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, position, model);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    static class ChannelListViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ChannelListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }

    /**
     * Receives row taps; the item may be null when the row was a placeholder at bind time.
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position, ChannelListModel.RecordsBean item);
    }
}
