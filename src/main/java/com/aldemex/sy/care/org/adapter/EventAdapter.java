/*
 * Paged RecyclerView adapter for event records. PagedListAdapter supplies the items and diffs them
 * with the given callback. onBindViewHolder copies each record's fields into the shared preview
 * layout, turning the type and status codes into labels through the KeyMapUtil maps. Row clicks go
 * to the single listener set by setOnItemClickListener.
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
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

/**
 * @description 事件列表
 */
public class EventAdapter extends PagedListAdapter<EventListBean.RecordsBean, EventAdapter.EventViewHolder> {
    /**
     * Used on every bind to look up labels and colors, and kept for the adapter's lifetime.
     */
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; until then, clicks do nothing.
     */
    private EventAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, int position, EventListBean.RecordsBean model);
    }

    public EventAdapter(@NonNull DiffUtil.ItemCallback<EventListBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses item_assess_preview like ServiceListAdapter (see the holder for the id mapping).
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_preview, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, final int position) {
        // getItem can return null for a placeholder that has not loaded yet. In that case the text
        // fields are left as they are, and only the image views are hidden.
        final EventListBean.RecordsBean model = getItem(position);
        // Both image views are hidden on every bind, since an event row shows no status image or
        // sex icon.
        holder.iv.setVisibility(View.GONE);
        holder.iconSex.setVisibility(View.GONE);
        if (model != null) {
            // Type 3 concerns the organisation; types 1 and 2 name the elders or employees.
            holder.name.setText(model.getType() == 3 ? model.getOrgName() : model.getPersonName());
            // Type and status are numeric codes; each is turned into its label through the map
            // that KeyMapUtil returns.
            holder.age.setText(KeyMapUtil.getEventType(mContext).get(model.getType()));
            holder.status.setText(KeyMapUtil.getEventStatus(mContext).get(model.getEventStatus()));
            holder.origin.setText(model.getOriginName());
            // Grey is set explicitly on each bind for origin, description and date instead of
            // relying on the layout's own colors.
            holder.origin.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.desc.setText(model.getDescription());
            holder.desc.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.date.setText(model.getHappenTime());
            holder.date.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The position is the one captured at bind time, and the model may be
        // null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, position, model);
                }
            }
        });
    }

    /**
     * Id mapping in the shared layout: age holds the event type, assessType the status, bedName
     * the origin, count the description and assessDate the happen time; level is not used.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSex;
        ImageView iv;
        TextView name;
        TextView age;
        TextView status;
        TextView origin;
        TextView desc;
        TextView date;

        public EventViewHolder(View itemView) {
            super(itemView);
            iconSex = itemView.findViewById(R.id.iconSex);
            // The image view with the id status is bound to iv, while the status text goes to the
            // assessType view.
            iv = itemView.findViewById(R.id.status);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            status = itemView.findViewById(R.id.assessType);
            origin = itemView.findViewById(R.id.bedName);
            desc = itemView.findViewById(R.id.count);
            date = itemView.findViewById(R.id.assessDate);
            // Hidden once, when the holder is created, not on each bind; no bind code shows it
            // again.
            itemView.findViewById(R.id.level).setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(EventAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
