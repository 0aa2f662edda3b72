/*
 * Binds paged travel-companion records into RecyclerView rows and reports row taps to an optional
 * listener. PagedListAdapter supplies items through getItem and uses the DiffUtil callback to
 * compare them. onCreateViewHolder inflates the row and ViewHolder caches its five text views.
 * onBindViewHolder fills those views and installs the click handler. Each click reads the listener
 * field when it fires, so setOnItemClickListener may be called before or after binding.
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
import com.aldemex.sy.care.org.model.TravelCompanionBean;

public class TravelCompanionAdapter extends PagedListAdapter<TravelCompanionBean.RecordsBean, TravelCompanionAdapter.ViewHolder> {

    private Context mContext;

    public TravelCompanionAdapter(@NonNull DiffUtil.ItemCallback<TravelCompanionBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, which it
        // does when it adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_companion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TravelCompanionBean.RecordsBean item = getItem(position);
        // getItem can return null for a position whose page is not loaded yet. In that case the
        // texts are not set, and a recycled holder keeps what it last showed.
        if (null != item) {
            holder.buildingName.setText(item.getBedName());
            holder.housekeeper.setText(item.getCreateBy()+"管家");
            holder.olderName.setText("长者:" + item.getMemberName());
            holder.date.setText("外出日期:" + item.getGooutDate());
            holder.reason.setText(item.getGooutReasons());
        }
        // The tag holds the position from this bind, which can differ from the row's position
        // after later list changes.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position and item passed here are the ones captured when the row was
                    // bound, and the item may be null for an unloaded row.
                    mListener.onClick(v, position, item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, int position, TravelCompanionBean.RecordsBean item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView buildingName;
        TextView housekeeper;
        TextView olderName;
        TextView date;
        TextView reason;

        public ViewHolder(View view) {
            super(view);
            buildingName = view.findViewById(R.id.buildingName);
            housekeeper = view.findViewById(R.id.housekeeper);
            olderName = view.findViewById(R.id.olderName);
            date = view.findViewById(R.id.date);
            reason = view.findViewById(R.id.reason);
        }
    }
}
