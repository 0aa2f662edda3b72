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
import com.aldemex.sy.care.org.model.MeasureModel;

/**
 * Binds pages of member records into rows showing a sex icon, name, bed and age, and reports taps
 * to one listener. onCreateViewHolder inflates the row and the holder caches its views.
 * onBindViewHolder fills them and attaches a click handler. The handler passes the tapped view and
 * the record bound at that moment, with no position. Taps are ignored until a listener is set.
 */
public class MeasureAdapter extends PagedListAdapter<MeasureModel.RecordsBean, MeasureAdapter.ViewHolder> {

    private Context mContext;

    public MeasureAdapter(@NonNull DiffUtil.ItemCallback<MeasureModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measure_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null item is a placeholder, and the fields keep the recycled holder's previous values.
        MeasureModel.RecordsBean item = getItem(position);

        if (item != null) {
            // Only the exact string "男" selects the man icon. Any other value, such as an empty
            // string, selects the woman icon.
            holder.sex.setImageResource(item.getSex().equals("男") ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.name.setText(item.getMemberName());
            // The room value is shown after a bed label prefix.
            holder.bed.setText("床位:" + item.getRoom());
            holder.age.setText(item.getAge() + "岁");
        }
        holder.itemView.setTag(position);

        // The record given to the listener is the one captured in this bind, so it can be null for
        // a placeholder row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view, item);
                }
            }
        });

    }

    /**
     * Single tap listener; while it is null, taps do nothing.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onClick(View view, MeasureModel.RecordsBean recordsBean);
    }


    /**
     * Finds each child view once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sex;
        TextView name;
        TextView bed;
        TextView date;
        TextView measureName;
        TextView age;

        public ViewHolder(View itemView) {
            super(itemView);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            name = (TextView) itemView.findViewById(R.id.name);
            bed = (TextView) itemView.findViewById(R.id.bed);
            date = (TextView) itemView.findViewById(R.id.date);
            measureName = (TextView) itemView.findViewById(R.id.measureName);
            age = (TextView) itemView.findViewById(R.id.age);
        }
    }
}
