/*
 * Binds paged change-application records into rows of the item_wait_assess layout. Each loaded row
 * shows the member name and a "grade | bed" line, the date view is hidden, and a tap passes the
 * row's view, position and record to the listener set through setOnItemClickListener.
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
import com.aldemex.sy.care.org.model.ChangeApplyListBean;

public class ChangeApplyAdapter extends PagedListAdapter<ChangeApplyListBean.RecordsBean, ChangeApplyAdapter.ViewHolder> {
    private OnItemClickListener mListener;
    private Context mContext;

    public ChangeApplyAdapter(@NonNull DiffUtil.ItemCallback<ChangeApplyListBean.RecordsBean> diffCallback, Context mContext) {
        super(diffCallback);
        this.mContext = mContext;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_assess, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ChangeApplyListBean.RecordsBean model = getItem(position);
        // Hidden for every row, including placeholder rows where getItem returned null.
        holder.date.setVisibility(View.GONE);
        if (null != model) {
            holder.name.setText(model.getMemberName());
            // A missing grade or bed name becomes an empty string, so the separator always shows:
            // grade "A" with no bed gives "A | ", and both missing gives " | ".
            String service = "";
            if (!TextUtils.isEmpty(model.getServiceGrade())) {
                service = model.getServiceGrade();
            }

            String bedName ="";
            if(!TextUtils.isEmpty(model.getBedName())){
                bedName = model.getBedName();
            }

            holder.bedName.setText(service + " | " + bedName);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model may be null if the row was a paging placeholder at bind time; the listener
                // receives it as is.
                if (mListener != null)
                    mListener.onClick(v, position, model);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the row views once per inflated row so that binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSex;
        TextView name, age, assessType, bedName, date;

        public ViewHolder(View itemView) {
            super(itemView);
            iconSex = itemView.findViewById(R.id.iconSex);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            assessType = itemView.findViewById(R.id.assessType);
            bedName = itemView.findViewById(R.id.bedName);
            date = itemView.findViewById(R.id.date);
        }
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position, ChangeApplyListBean.RecordsBean item);
    }
}
