/*
 * Binds paged member records into a multi-select list, showing a sex icon, name, age and nursing
 * level name on each row plus a selected or unselected marker. Records in the selection list from
 * the constructor or setSelectList are matched by memberId while binding, which sets the record's
 * own select flag, and that flag then picks the marker image. Taps pass the view, bound position
 * and record to the listener from setOnItemClickListener, leaving selection changes and redraws to
 * the caller.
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
import com.aldemex.sy.care.org.model.MemberListBean;

import java.util.ArrayList;

public class MultipleMemberListAdapter extends PagedListAdapter<MemberListBean.RecordsBean, MultipleMemberListAdapter.ViewHolder> {

    private MultipleMemberListAdapter.OnItemClickListener mListener;
    private Context mContext;

    /**
     * Members chosen earlier; only their memberId values are compared with the paged records.
     */
    private ArrayList<MemberListBean.RecordsBean> selectList;

    public MultipleMemberListAdapter(@NonNull DiffUtil.ItemCallback<MemberListBean.RecordsBean> diffCallback, Context mContext, ArrayList<MemberListBean.RecordsBean> selects) {
        super(diffCallback);
        this.mContext = mContext;
        this.selectList = selects;
    }

    @NonNull
    @Override
    public MultipleMemberListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same row layout as the employee list, so the nursing level goes into the
        // view with id phone (see the ViewHolder).
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_multiple, parent, false);
        return new MultipleMemberListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Null here means a placeholder the paging library has not filled yet, and the recycled
        // row's text is then left unchanged.
        final MemberListBean.RecordsBean r = getItem(position);
        if (r != null) {
            holder.sex.setImageResource(r.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.name.setText(r.getName());
            holder.age.setText(r.getAge() + "岁");
            holder.level.setText(r.getNurseLevelName());
        }

        holder.itemView.setTag(position);

        if (this.selectList != null && this.selectList.size() > 0) {
            for(int i = 0; i < this.selectList.size(); i++) {
                // Matching by memberId only sets the flag to true; this method never sets it back
                // to false, so a deselection has to clear the record's flag itself.
                if (r.getMemberId() == this.selectList.get(i).getMemberId()) {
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
                    // The position is the one captured at bind time, not one re-read when the row
                    // is tapped.
                    mListener.onClick(v, position, r);
                }
            }
        });
    }

    public void setOnItemClickListener(MultipleMemberListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the reference without a redraw; visible rows reflect the new list only after they
     * are rebound.
     */
    public void setSelectList(ArrayList<MemberListBean.RecordsBean> selects) {
        this.selectList = selects;
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnItemClickListener {
        void onClick(View v, int position, MemberListBean.RecordsBean itemRecords);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sex;
        ImageView selectImg;
        TextView name;
        TextView age;
        TextView level;

        public ViewHolder(View itemView) {
            super(itemView);
            sex = itemView.findViewById(R.id.sex);
            selectImg = itemView.findViewById(R.id.selectImg);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            // Because the layout is shared with the employee list, the level text is bound to that
            // layout's phone view.
            level = itemView.findViewById(R.id.phone);
        }
    }
}
