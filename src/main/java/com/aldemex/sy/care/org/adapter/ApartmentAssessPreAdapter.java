/*
 * Pages apartment assessment preview records into a RecyclerView through PagedListAdapter, with
 * the caller-supplied DiffUtil callback deciding item identity. onCreateViewHolder inflates the
 * preview row and caches its views in ViewHolder. onBindViewHolder then fills the sex icon, name,
 * age, level text, assessment count and latest date from the loaded record. Row clicks go to the
 * single listener set through setOnItemClickListener, together with the bound record.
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
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

/**
 * 公寓评估预览
 */
public class ApartmentAssessPreAdapter extends PagedListAdapter<ApartmentAssessPreBean.RecordsBean, ApartmentAssessPreAdapter.ViewHolder> {

    /**
     * While null, row clicks do nothing. The click handler reads this field at click time, so a
     * listener set after binding still receives clicks.
     */
    private OnItemClickListener mListener;

    private Context mContext;

    public ApartmentAssessPreAdapter(@NonNull DiffUtil.ItemCallback<ApartmentAssessPreBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apartment_assess_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem can return null for a position the paged list has not loaded yet. The row then
        // keeps whatever its reused holder last showed.
        ApartmentAssessPreBean.RecordsBean item = getItem(position);
        if (item != null) {
            holder.iconSex.setImageResource(item.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.name.setText(item.getName());
            // An age of 80 shows as "80岁".
            holder.age.setText(item.getAge() + "岁");

            holder.assessType.setText(KeyMapUtil.getAssessLevel(mContext).get(item.getJudgmentLevelResult()));
            holder.count.setText("评估次数: " + item.getEvaluationTimes() + "次");
            holder.assessDate.setText("最新评估时间: " + item.getEvaluationDate());
        }
        // The tag holds the bind-time position. The listener is replaced on every bind, so it
        // captures this bind's item, which may be null for an unloaded position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view, item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Finds the six row views once per inflated row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSex;
        TextView name;
        TextView age;
        TextView assessType;
        TextView count;
        TextView assessDate;

        public ViewHolder(View view) {
            super(view);
            iconSex = view.findViewById(R.id.iconSex);
            name = view.findViewById(R.id.name);
            age = view.findViewById(R.id.age);
            assessType = view.findViewById(R.id.assessType);
            count = view.findViewById(R.id.count);
            assessDate = view.findViewById(R.id.assessDate);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, ApartmentAssessPreBean.RecordsBean item);
    }
}
