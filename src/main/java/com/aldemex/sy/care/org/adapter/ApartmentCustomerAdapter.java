/*
 * Pages customer records into a RecyclerView through PagedListAdapter, with the caller-supplied
 * DiffUtil callback deciding item identity. Each bound row shows the customer's name, sex icon,
 * age and advisory date. It also shows intention level and three code fields turned into text
 * through KeyMapUtil lookups, and an optional second lessee. Row clicks go to the single listener
 * from setOnItemClickListener, along with the bind-time position and the record.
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
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

/**
 * 客户管理
 */
public class ApartmentCustomerAdapter extends PagedListAdapter<ApartmentCustomerBean.RecordsBean, ApartmentCustomerAdapter.CustomerManageViewHolder> {

    /**
     * While null, clicks are ignored. It is read when the click happens, not at bind time.
     */
    private OnItemClickListener mListener;

    /**
     * Needed by the KeyMapUtil lookups for advisory type and assessment status.
     */
    private Context mContext;

    public ApartmentCustomerAdapter(@NonNull DiffUtil.ItemCallback<ApartmentCustomerBean.RecordsBean> diffCallback, Context context) {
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
    public void onBindViewHolder(@NonNull CustomerManageViewHolder holder, int position) {
        // May be null for a position the paged list has not loaded. The row then keeps the texts
        // of the record it last showed.
        ApartmentCustomerBean.RecordsBean model = getItem(position);
        if (model != null) {
            holder.name.setText(model.getName());
            holder.iconSex.setImageResource(model.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.age.setText(model.getAge() + "岁");
            holder.date.setText(model.getAdvisoryDate());
            // TextUtils.isEmpty covers both null and "". In that case only the caption is shown,
            // while a level of "A" shows as "意向等级A".
            if (!TextUtils.isEmpty(model.getIntentionLevel())) {
                holder.willingLevel.setText("意向等级" + model.getIntentionLevel());
            } else {
                holder.willingLevel.setText("意向等级");
            }
            // The advisory and assessment-status lookups take the context, while the
            // advisory-status lookup on the status line does not.
            holder.from.setText(KeyMapUtil.getAdvisoryType(mContext).get(model.getAdvisory()));
            // Joins the looked-up assessment status and the user name with a hyphen, so status S
            // and user U display as "S-U".
            holder.count.setText(KeyMapUtil.getAssessStatus(mContext).get(model.getAssessStatus()) + "-" + model.getUserName());
            holder.status.setText(KeyMapUtil.getAdvisoryStatusMap().get(model.getAdvisoryStatus()));
            // otherName is made visible or gone on every bind, because a reused row may still show
            // the other lessee of an earlier record.
            if (!TextUtils.isEmpty(model.getOtherCustomerName())) {
                holder.otherName.setVisibility(View.VISIBLE);
                holder.otherName.setText(model.getOtherCustomerName() + "(其他承租人)");
            } else {
                holder.otherName.setVisibility(View.GONE);
            }
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Passes the position captured at bind time, not one re-read from the holder
                    // at click time.
                    mListener.onClick(view, position, model);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * willingLevel is bound to the view with id level, and from to the view with id way.
     */
    static class CustomerManageViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iconSex;
        TextView age;
        TextView date;
        TextView willingLevel;
        TextView from;
        TextView count;
        TextView status;
        TextView otherName;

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
            otherName = view.findViewById(R.id.otherName);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, ApartmentCustomerBean.RecordsBean model);
    }
}
