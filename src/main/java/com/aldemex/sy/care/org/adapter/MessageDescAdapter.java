/*
 * Shows a paged list of message details; changes to the paged list are diffed with the callback
 * given at construction. Each row shows the title, the content and the organisation name after a
 * fixed label. A hint view appears only for messages with a jump name other than messageModule.
 * Tapping a row with a non-empty jump name passes its record to the listener set through
 * setOnItemClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MessageDetailBean;

public class MessageDescAdapter extends PagedListAdapter<MessageDetailBean.RecordsBean, MessageDescAdapter.ViewHolder> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mListener;

    private Context mContext;

    public MessageDescAdapter(@NonNull DiffUtil.ItemCallback<MessageDetailBean.RecordsBean> diffCallback, Context context) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public MessageDescAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_desc, parent, false);
        return new MessageDescAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageDescAdapter.ViewHolder holder, int position) {
        // getItem returns null for rows of the paged list that are not loaded yet, so binding is
        // skipped for them.
        final MessageDetailBean.RecordsBean item = getItem(position);
        if(item!=null){

            holder.title.setText(item.getNoticeName());
            holder.content.setText(item.getNoticeContent());
            holder.project.setText("项目名称:"+item.getOrgName());
            // The hint is hidden when the jump name is empty or is messageModule; any other jump
            // name shows it.
            if(TextUtils.isEmpty(item.getJumpName())||item.getJumpName().equals("messageModule")){
                holder.desc.setVisibility(View.GONE);
            }else{
                holder.desc.setVisibility(View.VISIBLE);
            }
        }

        // Each row keeps its adapter position as its tag.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // placeholder rows of the paged list have no item
                if(item==null){
                    return;
                }
                // Only the jump name decides whether a tap is passed on, so a messageModule item
                // reaches the listener even though its hint is hidden.
                String jumpName = item.getJumpName();
                if(!TextUtils.isEmpty(jumpName)&&mListener!=null){
                    mListener.onClick(item);
                }
            }
        });

    }

    /**
     * Only one listener is kept, and a new one replaces the old.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(MessageDetailBean.RecordsBean item);
    }

    /**
     * Looks up the four row views once when the row is created, so binding only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView project;
        RelativeLayout desc;

        public ViewHolder(View view) {
            super(view);
            title =  view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            project = view.findViewById(R.id.project);
            desc = view.findViewById(R.id.desc);
        }
    }


}
