/*
 * Binds pages of employee records into rows showing a sex icon, name, age and phone, and reports a
 * tapped row to one listener. Every bind hides the row's selection mark. A tap shows the mark and
 * calls the listener, but only while a listener is set, passing the tapped view, the position
 * captured at bind time and the bound record. Since each bind resets the mark, it stays only until
 * the row is bound again.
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
import com.aldemex.sy.care.org.model.EmployeeBean;

public class EmployeeListAdapter extends PagedListAdapter<EmployeeBean.RecordsBean,EmployeeListAdapter.ViewHolder> {

    private Context mContext;

    public EmployeeListAdapter(@NonNull DiffUtil.ItemCallback<EmployeeBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Null means a placeholder page not yet loaded, and the fields then keep the recycled
        // holder's earlier text.
        EmployeeBean.RecordsBean item = getItem(position);

        if (item != null) {

            // A sex value of exactly 1 picks the man icon, and any other value, for example 0 or
            // 2, picks the woman icon.
            holder.sex.setImageResource(item.getSex() == 1?R.mipmap.icon_list_man:R.mipmap.icon_list_woman);

            holder.name.setText(item.getName());
            // The unit suffix is appended to the number, so an age of 80 shows as "80岁".
            holder.age.setText(item.getAge()+"岁");
            holder.phone.setText("联系电话:"+item.getTel());
        }
        // The tag records the position as of this bind.
        holder.itemView.setTag(position);
        // A reused holder starts unmarked; only a tap shows the mark.
        holder.select.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    // The selection mark is shown only when a listener is set. The next bind of
                    // this holder hides it again.
                    holder.select.setVisibility(View.VISIBLE);
                    // The position passed on is the one captured when this row was bound, not
                    // re-read at tap time.
                    mListener.onClick(view,position,item);
                }
            }
        });

    }

    /**
     * Single item tap listener, replaced by each call to the setter below.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }


    public interface OnItemClickListener{
        void onClick(View view, int position, EmployeeBean.RecordsBean recordsBean);
    }


    /**
     * Caches the row's child views once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sex;
        ImageView select;
        TextView name;
        TextView age;
        TextView phone;

        public ViewHolder(View itemView) {
            super(itemView);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            select = (ImageView) itemView.findViewById(R.id.select);
            name = (TextView) itemView.findViewById(R.id.name);
            age = (TextView) itemView.findViewById(R.id.age);
            phone = (TextView) itemView.findViewById(R.id.phone);
        }
    }
}
