/*
 * Binds paged customer records into rows of name, sex icon, age, consult date, intention level,
 * channel, follow-up count and status label. RecyclerView asks onCreateViewHolder for a holder
 * that looks up each row's views once. It then calls onBindViewHolder for each visible position,
 * which copies the record's fields into those views. A single OnItemClickListener, set through
 * setOnItemClickListener, gets every row tap with the position and the record bound at that
 * moment.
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
import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.util.KeyMapUtil;

public class CustomerManageListAdapter extends PagedListAdapter<CustomerManageListModel.RecordsModel, CustomerManageListAdapter.CustomerManageViewHolder> {

    private OnItemClickListener mListener;
    private Context mContext;

    public CustomerManageListAdapter(@NonNull DiffUtil.ItemCallback<CustomerManageListModel.RecordsModel> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public CustomerManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_manage, parent, false);
        return new CustomerManageViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CustomerManageViewHolder holder, final int position) {
        // getItem from PagedListAdapter returns null for a placeholder that has not loaded yet;
        // the null check skips all text updates, so a recycled holder keeps the text of its
        // previous row until the real item binds.
        CustomerManageListModel.RecordsModel model = getItem(position);
        if (model != null) {
            holder.name.setText(model.getName());
            // Only a sex value of 1 picks the man icon; any other value, including 0, picks the
            // woman icon.
            holder.iconSex.setImageResource(model.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.age.setText(model.getAge() + "岁");
            holder.date.setText(model.getAdvisoryDate());
            // An empty or null intention level shows just the label prefix, so "B" gives the
            // prefix followed by B, and "" gives the prefix alone.
            if (!TextUtils.isEmpty(model.getIntentionLevel())) {
                holder.willingLevel.setText("意向等级" + model.getIntentionLevel());
            } else {
                holder.willingLevel.setText("意向等级");
            }
            holder.from.setText(model.getChannelName());
            holder.count.setText("已跟进" + model.getItemCount() + "次");
            // The status code is looked up with get on whatever KeyMapUtil.getStatusType returns
            // for this context, and the result is set as the label text.
            holder.status.setText(KeyMapUtil.getStatusType(mContext).get(model.getAdvisoryStatus()));
        }
        holder.itemView.setTag(position);

        // A new listener is attached on every bind, so the position and model it reports are the
        // ones from the most recent bind of this holder, and the model may be null for a
        // placeholder.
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

    static class CustomerManageViewHolder extends RecyclerView.ViewHolder {

        TextView name, age, date, willingLevel, from, count, status;
        ImageView iconSex;

        public CustomerManageViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            iconSex = view.findViewById(R.id.iconSex);
            age = view.findViewById(R.id.age);
            date = view.findViewById(R.id.date);
            willingLevel = view.findViewById(R.id.level);
            from = view.findViewById(R.id.way);
            count = view.findViewById(R.id.count);
            status = view.findViewById(R.id.status);

        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, CustomerManageListModel.RecordsModel model);
    }

}
