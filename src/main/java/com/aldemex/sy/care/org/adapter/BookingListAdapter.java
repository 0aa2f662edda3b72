/*
 * Binds pages of booking records from a PagedList into rows of the item_assess_preview layout.
 * onBindViewHolder fills the name, sex icon, age, optional bed and date lines and a status label,
 * then forwards taps to the listener set through setOnItemClickListener. Which rows count as the
 * same item and when their content changed is decided by the DiffUtil callback given to the
 * constructor.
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
import com.aldemex.sy.care.org.model.BookingBean;

public class BookingListAdapter extends PagedListAdapter<BookingBean.RecordsBean, BookingListAdapter.BookingViewHolder> {

    public BookingListAdapter(@NonNull DiffUtil.ItemCallback<BookingBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        // Kept to resolve the grey text colour during binding.
        this.mContext = context;
    }

    private OnItemClickListener mListener;
    private Context mContext;

    @Override
    @NonNull
    public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_preview, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingViewHolder holder, final int position) {
        // getItem returns null for a row whose page is not loaded yet when the PagedList uses
        // placeholders; such rows skip the text fields but still get a click listener.
        final BookingBean.RecordsBean model = getItem(position);
        // The icon and price views of this layout are hidden for every booking row, loaded or not.
        holder.iv.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        if (null != model) {
            holder.name.setText(model.getName());
            holder.iconSex.setImageResource(model.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.age.setText(model.getAge() + "岁");
            // Bed, stay date and start date are written when non-empty and cleared otherwise. The
            // grey colour is applied either way.
            if (!TextUtils.isEmpty(model.getBed())) {
                holder.bedName.setText("预订床位:" + model.getBed() );
            } else {
                holder.bedName.setText("");
            }
            holder.bedName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            if (!TextUtils.isEmpty(model.getStayDate())) {
                holder.liveDate.setText("预计入住日期:" + model.getStayDate());
            } else {
                holder.liveDate.setText("");
            }
            holder.liveDate.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            if (!TextUtils.isEmpty(model.getStartDate())) {
                holder.bookingDate.setText("预计日期:" + model.getStartDate());
            } else {
                holder.bookingDate.setText("");
            }
            holder.bookingDate.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            int status = model.getReserveStatus();
            // Codes 0, 1 and 2 map to the cancelled, booked and confirmed labels; any other code
            // leaves the status text as it was.
            switch (status) {
                case 0://退订
                    holder.status.setText("已退订");
                    break;
                case 1://预定
                    holder.status.setText("已预订");
                    break;
                case 2:
                    holder.status.setText("已确认");
                    break;
            }
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener gets the model captured at bind time, which is null for a
                    // placeholder row.
                    mListener.onClick(v, position, model);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Field names differ from the ids they bind: the status text is the assessType view, iv is the
     * status view, price is level, liveDate is count and bookingDate is assessDate.
     */
    static class BookingViewHolder extends RecyclerView.ViewHolder {
        TextView name, age, status, bedName, price, liveDate, bookingDate;
        ImageView iconSex, iv;

        public BookingViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            age = view.findViewById(R.id.age);
            iconSex = view.findViewById(R.id.iconSex);
            iv = view.findViewById(R.id.status);
            status = view.findViewById(R.id.assessType);
            bedName = view.findViewById(R.id.bedName);
            price = view.findViewById(R.id.level);
            liveDate = view.findViewById(R.id.count);
            bookingDate = view.findViewById(R.id.assessDate);
        }
    }

    /**
     * Receives row taps with the clicked view, the position at bind time and the record.
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position, BookingBean.RecordsBean item);
    }
}
