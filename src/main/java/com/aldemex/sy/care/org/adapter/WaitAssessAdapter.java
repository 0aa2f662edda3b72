/*
 * Binds paged records awaiting assessment into RecyclerView rows, with the type given to the
 * constructor deciding which fields fill the assessment, bed and date views. PagedListAdapter
 * supplies items through getItem and the DiffUtil callback. onCreateViewHolder inflates
 * item_wait_assess and ViewHolder caches its views. onBindViewHolder fills the views and installs
 * a click handler that passes the tapped record to the listener set by setOnItemClickListener.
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

import com.nanchen.compresshelper.StringUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.util.KeyMapUtil;

public class WaitAssessAdapter extends PagedListAdapter<WaitAssessModel.RecordsBean, WaitAssessAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Set once at construction. A value of 1 shows the bed name, the assessment type and the
     * application date. Any other value shows the evaluation type name, puts the creation date in
     * the bed view and leaves the date view untouched.
     */
    private int type;

    public WaitAssessAdapter(@NonNull DiffUtil.ItemCallback<WaitAssessModel.RecordsBean> diffCallback, Context context, int type) {
        super(diffCallback);
        mContext = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_assess, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WaitAssessModel.RecordsBean item = getItem(position);

        // getItem may return null for a row whose page has not loaded, and such a row keeps the
        // texts from its previous use.
        if (null != item) {
            // A sex value of 1 picks the man icon, and every other value, 0 included, picks the
            // woman icon.
            holder.iconSex.setImageResource(item.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.name.setText(item.getMemberName());
            holder.age.setText(item.getAge() + "岁");
            if (type == 1) {
                holder.bedName.setText(item.getBedName());
                // A non-empty template name is shown first. Otherwise the assessment text is
                // looked up through KeyMapUtil by the record's evaluation code.
                if(!StringUtil.isEmpty(item.getQuestionTemplateName())){
                    holder.assessType.setText(item.getQuestionTemplateName());
                }else{
                    holder.assessType.setText(KeyMapUtil.getAssessType(mContext).get(item.getEvaluationLx()));
                }
                // Splitting on a space keeps only the text before the first space, so a create
                // time holding a date, a space and a time shows just the date. With no space, the
                // whole string is kept.
                holder.date.setText("申请日期：" + item.getCreateTime().split(" ")[0]);
            } else {
                holder.assessType.setText(item.getEvaluationTypeName());
                holder.bedName.setText("创建时间:"+item.getCreateTime().split(" ")[0]);
            }
        }

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the view and the record captured at bind time are passed, with no
                    // position.
                    mListener.onClick(v, item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, WaitAssessModel.RecordsBean item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconSex;//性别
        TextView name;
        TextView age;
        TextView assessType;
        TextView bedName;
        TextView date;

        public ViewHolder(View view) {
            super(view);
            iconSex = view.findViewById(R.id.iconSex);
            name = view.findViewById(R.id.name);
            age = view.findViewById(R.id.age);
            assessType = view.findViewById(R.id.assessType);
            bedName = view.findViewById(R.id.bedName);
            date = view.findViewById(R.id.date);
        }
    }
}
