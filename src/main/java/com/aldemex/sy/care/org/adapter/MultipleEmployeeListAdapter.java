/*
 * Binds paged employee records into a multi-select list, showing a sex icon, name, age and phone
 * on each row plus a selected or unselected marker. The selection list given at construction or
 * through setSelectList is matched by id while binding and marks matching records selected, after
 * which the record's own flag picks the marker. Taps go to the listener set with
 * setOnItemClickListener along with the bound position and record, so the caller decides what a
 * tap does to the selection and when rows are redrawn.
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

import java.util.ArrayList;

/**
 * 员工列表
 */

public class MultipleEmployeeListAdapter extends PagedListAdapter<EmployeeBean.RecordsBean, MultipleEmployeeListAdapter.ViewHolder> {
    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * Records the caller has already chosen; only their ids are compared with the paged items, so
     * they may be different objects from the ones shown.
     */
    private ArrayList<EmployeeBean.RecordsBean> selectList;

    public MultipleEmployeeListAdapter(@NonNull DiffUtil.ItemCallback<EmployeeBean.RecordsBean> diffCallback, Context context,
                                       ArrayList<EmployeeBean.RecordsBean> selects) {
        super(diffCallback);
        this.mContext = context;
        this.selectList = selects;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_multiple, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getItem can return null for a placeholder the paging library has not loaded yet, and the
        // text views then keep whatever the recycled row showed before.
        final EmployeeBean.RecordsBean r = getItem(position);
        if (r != null) {
            holder.sex.setImageResource(r.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.name.setText(r.getName());
            // The age gets the 岁 suffix, so 72 is shown as 72岁.
            holder.age.setText(r.getAge() + "岁");
            holder.phone.setText(r.getTel());
        }

        holder.itemView.setTag(position);

        if (this.selectList != null && this.selectList.size() > 0) {
            for (int i = 0; i < this.selectList.size(); i++) {
                // A match only ever sets the flag to true and nothing here clears it, so
                // deselecting a record means resetting its own flag.
                if (r.getId() == this.selectList.get(i).getId()) {
                    r.setSelect(true);
                }
            }
        }

        if (r.isSelect()) {
            holder.selectImg.setImageResource(R.mipmap.multiple_sel);
        } else {
            holder.selectImg.setImageResource(R.mipmap.multiple_nor);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // This is the position captured when the row was bound, not one read again at
                    // tap time.
                    mListener.onClick(v, position, r);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Only swaps the reference and asks for no redraw, so rows already on screen change only when
     * they are bound again.
     */
    public void setSelectList(ArrayList<EmployeeBean.RecordsBean> selects) {
        this.selectList = selects;
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnItemClickListener {
        void onClick(View v, int position, EmployeeBean.RecordsBean itemRecords);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sex;
        ImageView selectImg;
        TextView name;
        TextView age;
        TextView phone;

        public ViewHolder(View itemView) {
            super(itemView);
            sex = itemView.findViewById(R.id.sex);
            selectImg = itemView.findViewById(R.id.selectImg);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            phone = itemView.findViewById(R.id.phone);

        }
    }
}
