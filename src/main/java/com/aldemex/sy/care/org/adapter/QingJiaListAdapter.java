/*
 * Binds paged leave records into a RecyclerView, one row per record, and passes row taps back to a
 * registered listener. PagedListAdapter supplies each record through getItem and uses the DiffUtil
 * callback given to the constructor to find which rows changed when a new paged list is submitted.
 * onCreateViewHolder inflates item_qing_jia, and the holder looks up the row's child views once.
 * onBindViewHolder then fills those views, turning numeric status and reason codes into a label
 * and an icon. The listener field is read only when a click happens, so it can be set before or
 * after rows are bound.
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
import com.aldemex.sy.care.org.model.QingJiaBean;

public class QingJiaListAdapter extends PagedListAdapter<QingJiaBean.RecordsBean, QingJiaListAdapter.QingJiaViewHolder> {
    /**
     * Shared by every row's click handler; while it is null, taps do nothing.
     */
    private OnItemClickListener mListener;
    private Context mContext;

    public QingJiaListAdapter(@NonNull DiffUtil.ItemCallback<QingJiaBean.RecordsBean> diffCallback,Context context) {
        super(diffCallback);
        this.mContext = context;
    }

    @NonNull
    @Override
    public QingJiaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qing_jia, parent, false);
        return new QingJiaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QingJiaViewHolder holder, int position) {
        // getItem returns null for a placeholder position that has not loaded yet. The fields
        // below are then left untouched, so a recycled holder keeps whatever it showed before.
        final QingJiaBean.RecordsBean model = getItem(position);
        if (null!= model) {
            holder.name.setText(model.getName());
            holder.age.setText(model.getAge()+"岁");
            // A sex code of 1 selects icon_list_man; any other value, including 0, selects
            // icon_list_woman.
            holder.sex.setImageResource(model.getSex()==1 ? R.mipmap.icon_list_man:R.mipmap.icon_list_woman);
            holder.bed.setText(model.getBed());
            String statusName= "";
            // Status codes 0 to 3 map to the four labels: applied, on leave, leave ended and
            // cancelled. Any other code leaves statusName empty, so the status view is cleared
            // instead of keeping a recycled row's text.
            switch (model.getStatus()){
                case 0:
                    statusName="已申请";
                    break;
                case 1:
                    statusName="请假中";
                    break;
                case 2:
                    statusName="已销假";
                    break;
                case 3:
                    statusName="已取消";
                    break;

            }
            holder.status.setText(statusName);
            // Codes 1 to 8 each pick a tag icon. Any other code leaves reason at 0, and that 0 is
            // passed to setImageResource unchanged.
            int reason=0;
            switch (model.getReasonCode()) {
                case 1:
                    reason= R.mipmap.tag_huijia;
                    break;
                case 2:
                    reason= R.mipmap.tag_gouwu;
                    break;
                case 3:
                    reason= R.mipmap.tag_lvyou;
                    break;
                case 4:
                    reason= R.mipmap.tag_jiuyi;
                    break;
                case 5:
                    reason= R.mipmap.tag_fangyou;
                    break;
                case 6:
                    reason= R.mipmap.tag_dujia;
                    break;
                case 7:
                    reason= R.mipmap.tag_zhuyuan;
                    break;
                case 8:
                    reason= R.mipmap.tag_other;
                    break;
            }
            holder.reason.setImageResource(reason);
            // For begin A, end B and a length of 3, the row reads "A到B  3天".
            holder.time.setText(model.getLeaveBegin()+"到"+model.getLeaveEnd()+"  "+model.getLeaveLong()+"天");
        }
        // The tag holds the position at bind time. The handler below passes model as it was
        // captured here, which is null for a placeholder, so the listener has to accept null.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, model);
                }
            }
        });
    }


    /**
     * Holds the row's child views, found once when the holder is created, so binding needs no
     * repeated findViewById lookups.
     */
    static class QingJiaViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView age;
        TextView status;
        TextView bed;
        ImageView reason;
        TextView time;
        ImageView sex;

        public QingJiaViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            age = view.findViewById(R.id.age);
            bed = view.findViewById(R.id.bed);
            reason = view.findViewById(R.id.reason);
            status = view.findViewById(R.id.status);
            time = view.findViewById(R.id.time);
            sex = view.findViewById(R.id.iv_sex);
        }
    }

    /**
     * Gets the tapped row view and the record bound to it, which can be null.
     */
    public interface OnItemClickListener {
        void onClick(View view, QingJiaBean.RecordsBean model);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
