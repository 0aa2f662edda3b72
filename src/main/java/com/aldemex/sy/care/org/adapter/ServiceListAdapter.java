/*
 * Shows a paged list of service charge records in rows of the item_assess_preview layout and
 * reuses that layout's view ids for other fields. The assessType id carries the pay status, level
 * carries the amount, count carries the service line and assessDate carries the register time.
 * Colours and text size are set on each bind from the context given at construction. Taps go to
 * the listener set by setOnItemClickListener.
 */
package com.aldemex.sy.care.org.adapter;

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
import com.aldemex.sy.care.org.model.ServiceListModel;

/**
 * @description 服务列表
 */
public class ServiceListAdapter extends PagedListAdapter<ServiceListModel.RecordsBean, ServiceListAdapter.ServiceListViewHolder> {
    private Context mContext;
    private ServiceListAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, int position, ServiceListModel.RecordsBean model);
    }

    public ServiceListAdapter(@NonNull DiffUtil.ItemCallback<ServiceListModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public ServiceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_preview, parent, false);
        return new ServiceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceListViewHolder holder, int position) {
        ServiceListModel.RecordsBean model = getItem(position);
        // Hidden before the null check, so placeholder rows lose the image too.
        holder.iv.setVisibility(View.GONE);
        if (model != null) {
            holder.name.setText(model.getMemberName());
            int payStatus = model.getPayStatus();
            // Pay status 1 shows 未结算 (not settled) and 2 shows 已结算 (settled). Any other value,
            // including 0, falls through to 已取消 (cancelled).
            if (payStatus == 1) {
                holder.status.setText("未结算");
            } else if (payStatus == 2) {
                holder.status.setText("已结算");
            } else {
                holder.status.setText("已取消");
            }
            // The amount is appended as it is after the ¥ sign, so an amount of 12.5 shows as
            // "¥12.5".
            holder.price.setText("¥" + model.getAmount());
            holder.price.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // With a single argument, setTextSize takes scaled pixels, so this is 12sp.
            holder.price.setTextSize(12);
            holder.bedName.setText(model.getBed());
            holder.bedName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            // With a unit name, item "Meal", price 20, unit "day" and quantity 3 give "Meal 20/day
            // x3". An empty or null unit name drops the "/unit" part and gives "Meal 20 x3".
            if (!TextUtils.isEmpty(model.getUnitName())) {
                holder.serviceName.setText(model.getCostItemName() + " " + model.getPrice() + "/" + model.getUnitName() + " x" + model.getQuantity());
            } else {
                holder.serviceName.setText(model.getCostItemName() + " " + model.getPrice() + " x" + model.getQuantity());
            }
            holder.serviceName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.date.setText(model.getRegisterTime());
            holder.date.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.age.setText(model.getAge() + "岁");
            holder.iconSex.setImageResource(model.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener gets the position captured at bind time, not the holder's
                    // current adapter position, along with the record bound then, which is null
                    // for a placeholder.
                    mListener.onClick(v, position, model);
                }
            }
        });
    }

    static class ServiceListViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSex;
        TextView name;
        TextView age;
        TextView date;
        TextView price;
        TextView status;
        TextView bedName;
        ImageView iv;
        TextView serviceName;

        /**
         * Field names differ from the layout ids they hold: iv is the status image, status is the
         * assessType text, price is level and serviceName is count.
         */
        public ServiceListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            iconSex = itemView.findViewById(R.id.iconSex);
            iv = itemView.findViewById(R.id.status);
            status = itemView.findViewById(R.id.assessType);
            bedName = itemView.findViewById(R.id.bedName);
            price = itemView.findViewById(R.id.level);
            serviceName = itemView.findViewById(R.id.count);
            date = itemView.findViewById(R.id.assessDate);
        }
    }

    public void setOnItemClickListener(ServiceListAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
