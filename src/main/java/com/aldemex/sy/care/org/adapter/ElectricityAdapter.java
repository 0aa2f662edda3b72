/*
 * Binds pages of meter-reading records into expandable rows showing dates, a status label, a
 * remark, an amount and a nested one-row detail list built from the same record.
 * onCreateViewHolder inflates each row and ViewHolder caches its views. onBindViewHolder fills
 * those views, then chooses the expanded or collapsed state from the record's isShow flag. Header
 * and delete taps go to the listeners set through the two setters, with the adapter position at
 * tap time and the bound record. The expand flag is only read here, so a change to isShow shows
 * only after the row is bound again.
 */
package com.aldemex.sy.care.org.adapter;

import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.pridevel.corelibrary.widget.CustomRecyclerViewDivider;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.QueryElectricityListBean;
import com.aldemex.sy.care.org.model.WaterDescBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectricityAdapter extends PagedListAdapter<QueryElectricityListBean.RecordsBean,ElectricityAdapter.ViewHolder> {

    /**
     * Read on every bind for the status map lookup, the nested layout manager and the divider.
     */
    private Context context;

    /**
     * The diff callback decides which items count as the same and as changed when a new page list
     * arrives.
     */
    public ElectricityAdapter(@NonNull DiffUtil.ItemCallback<QueryElectricityListBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_electricity_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A placeholder for a page not yet loaded comes back as null. The text and nested list
        // then keep whatever the recycled holder last showed, while the collapsed state below is
        // still applied.
        QueryElectricityListBean.RecordsBean item = getItem(position);
        if (item != null) {
            holder.title.setText("抄表日期: " + item.getTranscribeDate());
            // The label is looked up in the map from KeyMapUtil.getWaterStatus using the record's
            // close status as the key.
            holder.status.setText(KeyMapUtil.getWaterStatus(context).get(item.getCloseStatus()));
            holder.lastDate.setText("上期抄表日期: " + item.getUpTranscribeDate());
            holder.remark.setText(item.getRemark());
            holder.total.setText("¥"+item.getMoney());

            // A new layout manager is set on each bind, replacing the one from any earlier bind of
            // this holder.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Adding the divider only when the count is zero gives each holder one divider. The
            // first bind sees 0 and adds it, and later binds of the recycled holder see 1 and
            // skip, so dividers don't pile up.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new CustomRecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, DisplayUtil.dp(context, 1), ResourceUtil.getResourceColor(R.color.color_cccccc, context)));
            }
            // The detail list always holds exactly one entry: previous reading, current reading,
            // usage, price and amount. Each is turned into text by concatenation with an empty
            // string.
            List<WaterDescBean> data = new ArrayList<>();

            WaterDescBean bean = new WaterDescBean();
            bean.setLast(""+item.getUpElectricityNumber());
            bean.setNow(""+item.getElectricityNumber());
            bean.setType(""+item.getNewDosage());
            bean.setPrice(""+item.getPrice());
            bean.setCount(""+item.getMoney());
            data.add(bean);
            // A new nested adapter is built on every bind, and its convert copies the five strings
            // into the detail row's views.
            BaseQuickAdapter adapter = new BaseQuickAdapter<WaterDescBean, BaseViewHolder>(R.layout.item_electricity_desc, data) {
                @Override
                protected void convert(BaseViewHolder helper, WaterDescBean item) {

                    helper.setText(R.id.last, item.getLast());
                    helper.setText(R.id.now, item.getNow());
                    helper.setText(R.id.type, item.getType());
                    helper.setText(R.id.price, item.getPrice());
                    helper.setText(R.id.count, item.getCount());

                }
            };
            holder.recyclerView.setAdapter(adapter);

        }
        // The tag records the position as of this bind.
        holder.itemView.setTag(position);

        // The row is expanded only for a non-null record with isShow set. A placeholder or an
        // unset flag hides the detail block and shows the shrink arrow, which also resets a
        // recycled holder.
        if (item != null && item.isShow()){
            holder.ll_desc.setVisibility(View.VISIBLE);
            holder.tipArrow.setImageResource(R.mipmap.btn_title_expand);
        }else {
            holder.ll_desc.setVisibility(View.GONE);
            holder.tipArrow.setImageResource(R.mipmap.btn_title_shrink);
        }
        // The position is read when the tap happens, so it follows moves made since the bind. It
        // can be RecyclerView.NO_POSITION (-1) while the item is being removed.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onClick(holder.getAdapterPosition(),item);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delListener != null){
                    delListener.onClick(holder.getAdapterPosition(),item);
                }
            }
        });
    }

    /**
     * Header tap listener; while it is null, header taps do nothing.
     */
    private OnHeadClickListener mListener;

    public void setOnHeadClickListener(OnHeadClickListener listener){
        mListener = listener;
    }

    public interface OnHeadClickListener{
        void onClick(int position, QueryElectricityListBean.RecordsBean recordsBean);
    }

    /**
     * Delete tap listener; while it is null, delete taps do nothing.
     */
    private OnDeleteListener delListener;

    public void setOnDeleteListener(OnDeleteListener listener){
        delListener = listener;
    }

    public interface OnDeleteListener{
        void onClick(int position, QueryElectricityListBean.RecordsBean recordsBean);
    }

    /**
     * Looks up every child view once at creation so binds don't search the row's hierarchy.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView tipArrow;
        TextView title;
        TextView status;
        TextView lastDate;
        TextView remark;
        TextView total;
        TextView delete;
        LinearLayout ll_desc;
        RecyclerView recyclerView;
        RelativeLayout head;

        public ViewHolder(View view) {
            super(view);
            tipArrow = (ImageView) view.findViewById(R.id.tipArrow);
            title = (TextView) view.findViewById(R.id.title);
            status = (TextView) view.findViewById(R.id.status);
            lastDate = (TextView) view.findViewById(R.id.lastDate);
            remark = (TextView) view.findViewById(R.id.remark);
            total = (TextView) view.findViewById(R.id.total);
            delete = (TextView) view.findViewById(R.id.delete);
            ll_desc = (LinearLayout) view.findViewById(R.id.ll_desc);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            head = (RelativeLayout) view.findViewById(R.id.head);
        }

    }

}
