/*
 * Pages assessment preview records into a RecyclerView through PagedListAdapter, with the
 * caller-supplied DiffUtil callback deciding item identity. For each loaded record the row shows
 * the sex icon, name, age and a status badge chosen from a member-status code. It also shows the
 * looked-up assessment level, bed, service name, assessment count and latest date. Row clicks send
 * the bound record to the single listener from setOnItemClickListener.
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
import com.aldemex.sy.care.org.model.AssessPreviewModel;
import com.aldemex.sy.care.org.util.KeyMapUtil;

/**
 * 预览适配器
 */
public class AssessPreviewAdapter extends PagedListAdapter<AssessPreviewModel.RecordsBean, AssessPreviewAdapter.ViewHolder> {

    /**
     * While null, clicks do nothing. It is read when the click happens, so setting it after
     * binding still works.
     */
    private OnItemClickListener mListener;

    /**
     * Used only for the KeyMapUtil level lookup.
     */
    private Context mContext;

    public AssessPreviewAdapter(@NonNull DiffUtil.ItemCallback<AssessPreviewModel.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Null for a position the paged list has not loaded yet. Nothing in the row is then
        // updated, so a reused holder keeps its earlier content.
        AssessPreviewModel.RecordsBean item = getItem(position);
        if (item != null) {
            holder.iconSex.setImageResource(item.getSex() == 1 ? R.mipmap.icon_list_man : R.mipmap.icon_list_woman);
            holder.name.setText(item.getName());
            // An age of 80 shows as "80岁".
            holder.age.setText(item.getAge() + "岁");
            //成员状态
            String status = item.getMemberStatus();
            // The check ensures status is not null before the equals calls. An empty or unlisted
            // code leaves the badge cleared.
            holder.status.setImageDrawable(null);
            if(!TextUtils.isEmpty(status)){
                // The eleven listed codes, in groups 1xx, 2xx, 3xx and 900, each select their own
                // badge. The comparison is exact string equality, so "100 " with a trailing space
                // matches none.
                if(status.equals("100")){
                    holder.status.setImageResource(R.mipmap.icon_yuding);
                }else if(status.equals("109")){
                    holder.status.setImageResource(R.mipmap.icon_tuiding);
                }else if(status.equals("200")){
                    holder.status.setImageResource(R.mipmap.icon_ruzhushenqing);
                }else if(status.equals("201")){
                    holder.status.setImageResource(R.mipmap.icon_yiqianhetong);
                }else if(status.equals("209")){
                    holder.status.setImageResource(R.mipmap.icon_ruzhubanli_cancel);
                }else if(status.equals("300")){
                    holder.status.setImageResource(R.mipmap.icon_zaizhu);
                }else if(status.equals("301")){
                    holder.status.setImageResource(R.mipmap.icon_qingjiazhong);
                }else if(status.equals("302")){
                    holder.status.setImageResource(R.mipmap.icon_tijiaotuizhushenqing);
                }else if(status.equals("303")){
                    holder.status.setImageResource(R.mipmap.icon_tuizuqueren);
                }else if(status.equals("304")){
                    holder.status.setImageResource(R.mipmap.icon_yituizujiesuan);
                }else if(status.equals("900")){
                    holder.status.setImageResource(R.mipmap.icon_yituizhu);
                }
            }
            // The level code from the record is turned into display text through the context-based
            // KeyMapUtil map.
            holder.assessType.setText(KeyMapUtil.getAssessLevel(mContext).get(item.getJudgmentLevelResult()));
            holder.bedName.setText(item.getBedName());
            // The view named level shows the service name, not the assessment level.
            holder.level.setText(item.getServiceName());
            // Three evaluations show as "评估次数: 3次".
            holder.count.setText("评估次数: " + item.getEvaluationTimes() + "次");
            holder.assessDate.setText("最新评估时间: " + item.getEvaluationDate());
        }
        // The tag holds the bind-time position. The listener is replaced on each bind and captures
        // this bind's item, which may be null for an unloaded position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view, item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Caches the nine row views once per inflated row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSex;
        TextView name;
        TextView age;
        ImageView status;
        TextView assessType;
        TextView bedName;
        TextView level;
        TextView count;
        TextView assessDate;

        public ViewHolder(View view) {
            super(view);
            iconSex = view.findViewById(R.id.iconSex);
            name = view.findViewById(R.id.name);
            age = view.findViewById(R.id.age);
            status = view.findViewById(R.id.status);
            assessType = view.findViewById(R.id.assessType);
            bedName = view.findViewById(R.id.bedName);
            level = view.findViewById(R.id.level);
            count = view.findViewById(R.id.count);
            assessDate = view.findViewById(R.id.assessDate);
        }
    }

    /**
     * The item passed on can be null when the clicked row was bound before its data loaded.
     */
    public interface OnItemClickListener {
        void onClick(View view, AssessPreviewModel.RecordsBean item);
    }
}
