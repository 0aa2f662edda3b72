/*
 * Binds paged meter-reading records into expandable RecyclerView rows, each with a nested list of
 * two detail rows, one for the water meter and one for the hot-water meter. onBindViewHolder fills
 * the header texts and builds the two WaterDescBean entries from the record's previous reading,
 * current reading, price and amount. It then gives the inner RecyclerView a fresh anonymous
 * BaseQuickAdapter. The record's isShow flag decides whether details are shown. The adapter never
 * changes that flag; it reports header taps and delete taps to two separate listeners.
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
import com.aldemex.sy.care.org.model.QueryWaterListBean;
import com.aldemex.sy.care.org.model.WaterDescBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.ArrayList;
import java.util.List;

public class WaterAdapter extends PagedListAdapter<QueryWaterListBean.RecordsBean, WaterAdapter.ViewHolder> {

    private Context context;

    public WaterAdapter(@NonNull DiffUtil.ItemCallback<QueryWaterListBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QueryWaterListBean.RecordsBean item = getItem(position);
        if (null != item) {
            holder.title.setText("抄表日期: " + item.getTranscribeDate());
            // The status text is looked up through KeyMapUtil's water-status mapping, keyed by the
            // record's close status.
            holder.status.setText(KeyMapUtil.getWaterStatus(context).get(item.getCloseStatus()));
            holder.lastDate.setText("上期抄表日期: " + item.getUpTranscribeDate());
            holder.remark.setText(item.getRemark());
            holder.total.setText("¥" + item.getSumMoney());
            // A new vertical LinearLayoutManager is set on every bind and replaces the one from
            // the holder's previous use.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Item decorations accumulate on a RecyclerView, so the divider is added only while
            // none exists. Without this check, every reuse of the holder would stack another
            // divider.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new CustomRecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, DisplayUtil.dp(context, 1), ResourceUtil.getResourceColor(R.color.color_cccccc, context)));
            }

            // The detail list has exactly two entries, the water meter first and the hot-water
            // meter second. Each number becomes text by concatenation, so a reading of 12.5 is
            // shown as "12.5".
            List<WaterDescBean> data = new ArrayList<>();
            WaterDescBean bean = new WaterDescBean();
            bean.setType("水表");
            bean.setLast(item.getUpWaterNumber() + "");
            bean.setNow(item.getWaterNumber() + "");
            bean.setPrice(item.getWaterPrice() + "");
            bean.setCount(item.getWaterMoney() + "");
            data.add(bean);

            bean = new WaterDescBean();
            bean.setType("热水表");
            bean.setLast(item.getUpHotWaterNumber() + "");
            bean.setNow(item.getHotWaterNumber() + "");
            bean.setPrice(item.getHotWaterPrice() + "");
            bean.setCount(item.getHotWaterMoney() + "");
            data.add(bean);

            // A new adapter over this record's two entries is built on each bind and replaces the
            // inner list's previous adapter, so the nested rows match the record just bound.
            BaseQuickAdapter descAdapter = new BaseQuickAdapter<WaterDescBean, BaseViewHolder>(R.layout.item_water_desc, data) {

                @Override
                protected void convert(BaseViewHolder helper, WaterDescBean item) {
                    helper.setText(R.id.type, item.getType());
                    helper.setText(R.id.last, item.getLast());
                    helper.setText(R.id.now, item.getNow());
                    helper.setText(R.id.price, item.getPrice());
                    helper.setText(R.id.count, item.getCount());
                }
            };
            holder.recyclerView.setAdapter(descAdapter);
        }

        holder.itemView.setTag(position);
        // When isShow is true, the detail section is visible with the expand arrow. When it is
        // false, the section is GONE, so it takes no space in the row, and the shrink arrow is
        // shown.
        if (item.isShow()) {
            holder.ll_desc.setVisibility(View.VISIBLE);
            holder.tipArrow.setImageResource(R.mipmap.btn_title_expand);
        } else {
            holder.ll_desc.setVisibility(View.GONE);
            holder.tipArrow.setImageResource(R.mipmap.btn_title_shrink);
        }
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // getAdapterPosition is read at click time, so the index follows inserts or
                    // removals made after binding. The item, however, is the one captured at this
                    // bind.
                    mListener.onClick(holder.getAdapterPosition(), item);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != delListener) {
                    // Delete taps report the same click-time position and bind-time item as header
                    // taps, but through their own listener.
                    delListener.onClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        this.mListener = listener;
    }

    private OnHeadClickListener mListener;

    public interface OnHeadClickListener {
        void onClick(int position, QueryWaterListBean.RecordsBean item);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.delListener = listener;
    }

    private OnDeleteListener delListener;

    public interface OnDeleteListener {
        void onClick(int position, QueryWaterListBean.RecordsBean item);
    }

    /**
     * Caches the header, detail section and nested list views of one row, so each bind avoids
     * repeated view lookups.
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
            tipArrow = view.findViewById(R.id.tipArrow);
            title = view.findViewById(R.id.title);
            status = view.findViewById(R.id.status);
            lastDate = view.findViewById(R.id.lastDate);
            remark = view.findViewById(R.id.remark);
            total = view.findViewById(R.id.total);
            delete = view.findViewById(R.id.delete);
            ll_desc = view.findViewById(R.id.ll_desc);
            recyclerView = view.findViewById(R.id.recyclerView);
            head = view.findViewById(R.id.head);
        }
    }
}
