/*
 * Shows an in-memory list of measurement-need records in a RecyclerView. setDatas replaces the
 * whole list and redraws every row. onBindViewHolder fills the name, sex icon, age and room of
 * each row. A click reports the row's current adapter position and the item at that position to
 * the single listener from setOnItemClickListener.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ApartmentMeasureNeedBean;

import java.util.ArrayList;
import java.util.List;

public class ApartmentMeasureAdapter extends RecyclerView.Adapter<ApartmentMeasureAdapter.MyViewHolder> {

    /**
     * Owned by the adapter. setDatas copies the caller's items in, so later changes to the
     * caller's list appear only after another setDatas call.
     */
    private List<ApartmentMeasureNeedBean> mItems = new ArrayList<>();

    private LayoutInflater mInflater;

    private OnItemClickListener mClickListener;

    private Context mContext;

    public ApartmentMeasureAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Clears before adding, so each call replaces the contents instead of appending. An empty list
     * empties the view, and items must not be null because addAll throws on null.
     */
    public void setDatas(List<ApartmentMeasureNeedBean> items) {
        this.mItems.clear();
        this.mItems.addAll(items);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_apartment_measure, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ApartmentMeasureNeedBean bean = mItems.get(position);
        if (bean != null) {
            holder.name.setText(bean.getName());
            // Sex is text here and compared with "男". Any other value, null included, gets the
            // woman icon, and calling equals on the literal keeps a null sex from throwing.
            holder.iconSex.setImageResource("男".equals(bean.getSex()) ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.age.setText(bean.getAge());
            holder.roomAddress.setText(bean.getRoom());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than at bind time, so a row that has moved reports its
                // current index. NO_POSITION occurs while the row is being removed or the layout
                // is pending, and such clicks are dropped.
                int position = holder.getAdapterPosition();
                if(mClickListener!=null && position != RecyclerView.NO_POSITION){
                    mClickListener.onItemClick(position,mItems.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView iconSex;
        TextView age;
        TextView roomAddress;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            iconSex = itemView.findViewById(R.id.iconSex);
            age = itemView.findViewById(R.id.age);
            roomAddress = itemView.findViewById(R.id.roomAddress);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.mClickListener=itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,ApartmentMeasureNeedBean bean);
    }
}
