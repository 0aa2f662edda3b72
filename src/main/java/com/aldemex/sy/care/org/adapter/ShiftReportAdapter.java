/*
 * Renders a paged list of shift report records in the item_travel_companion layout. Bed name,
 * remark, creator and shift date go onto the views with the ids buildingName, reason, olderName
 * and date from that layout. A tap on a row gives the listener the bind-time position and the
 * record.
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
import com.aldemex.sy.care.org.model.ShiftReportBean;

/**
 * @description 交班报告
 */
public class ShiftReportAdapter extends PagedListAdapter<ShiftReportBean.RecordsBean, ShiftReportAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, int position, ShiftReportBean.RecordsBean mode);
    }

    public ShiftReportAdapter(@NonNull DiffUtil.ItemCallback<ShiftReportBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_companion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShiftReportBean.RecordsBean item = getItem(position);
        // When getItem returns null for a placeholder that has not loaded, the texts from the
        // holder's earlier use stay.
        if (item != null) {
            holder.buildingName.setText(item.getBedName());
            holder.reason.setText(item.getRemark());
            // The creator is shown after the fixed 管家: label, so creator "admin" gives "管家:admin".
            holder.olderName.setText("管家:" + item.getCreateBy());
            holder.date.setText(item.getWorkshiftDate());
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Both position and item are captured when binding, so the listener receives
                    // the values from this row's most recent bind.
                    mListener.onClick(v, position, item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView buildingName;
        TextView olderName;
        TextView date;
        TextView reason;

        public ViewHolder(View itemView) {
            super(itemView);
            buildingName = itemView.findViewById(R.id.buildingName);
            olderName = itemView.findViewById(R.id.olderName);
            date = itemView.findViewById(R.id.date);
            reason = itemView.findViewById(R.id.reason);
        }
    }

    /**
     * Replaces any earlier listener; until it is called, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
