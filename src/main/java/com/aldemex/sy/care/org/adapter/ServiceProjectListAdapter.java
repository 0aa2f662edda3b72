/*
 * Presents a paged list of chargeable service items in rows of item_place_list, each showing the
 * item name and a price line built from chargeMonth and the unit name. The holder hides the arrow
 * and shows the no_free_bed text, which turns the place row into a price row. A tap passes the
 * adapter position at tap time and the bound record to the listener set through
 * setOnItemClickListener.
 */
package com.aldemex.sy.care.org.adapter;

import android.annotation.SuppressLint;
import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ServiceProjectListModel;

/**
 * @description 服务选择列表
 */
public class ServiceProjectListAdapter extends PagedListAdapter<ServiceProjectListModel.RecordsBean, ServiceProjectListAdapter.SelectServiceViewHolder> {
    private Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, int position, ServiceProjectListModel.RecordsBean mode);
    }

    public ServiceProjectListAdapter(@NonNull DiffUtil.ItemCallback<ServiceProjectListModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public ServiceProjectListAdapter.SelectServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_list, parent, false);
        return new ServiceProjectListAdapter.SelectServiceViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ServiceProjectListAdapter.SelectServiceViewHolder holder, int position) {
        ServiceProjectListModel.RecordsBean model = getItem(position);
        // A null placeholder item leaves the row's earlier texts in place.
        if (model != null) {
            holder.placeName.setText(model.getItemName());
            if (!TextUtils.isEmpty(model.getUnitName())) {
                // For chargeMonth 300 and unit "month" the text is "300元/month". An empty or null
                // unit name gives "300元".
                holder.no_free_bed.setText(model.getChargeMonth() + "元/" + model.getUnitName());
            } else {
                holder.no_free_bed.setText(model.getChargeMonth() + "元");
            }
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when tapped. mListener is checked because a listener
                    // may never have been registered.
                    mListener.onClick(v, holder.getAdapterPosition(), model);
                }
            }
        });
    }

    static class SelectServiceViewHolder extends RecyclerView.ViewHolder {
        TextView placeName;
        ImageView placeRightArrow;
        TextView no_free_bed;

        public SelectServiceViewHolder(View itemView) {
            super(itemView);
            placeName = itemView.findViewById(R.id.placeName);
            placeRightArrow = itemView.findViewById(R.id.placeRightArrow);
            no_free_bed = itemView.findViewById(R.id.no_free_bed);
            // Done once per holder, so recycled rows keep this visibility without any work during
            // binding.
            placeRightArrow.setVisibility(View.GONE);
            no_free_bed.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(ServiceProjectListAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
