/*
 * Binds paged timeline posts, each showing an optional year, month and day header, then either a
 * picture grid or a video player, followed by text, organisation, member names and creation time.
 * onBindViewHolder picks the media branch from the post type and builds media addresses from
 * ApiConstant.PIC_VIDEO_DOMAIN. A delete tap reports the post id and the holder's current adapter
 * position to the listener set by setOnItemDeleteListener.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.DynamicListBean;
import com.aldemex.sy.care.org.ui.view.MyGridView;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.ArrayList;

public class DynamicAdapter extends PagedListAdapter<DynamicListBean.RecordsBean, DynamicAdapter.ViewHolder> {

    private OnItemDeleteListener mListener;
    private Context mContext;

    public DynamicAdapter(@NonNull DiffUtil.ItemCallback<DynamicListBean.RecordsBean> diffCallback, Context mContext) {
        super(diffCallback);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final DynamicListBean.RecordsBean item = getItem(position);
        if (item != null) {
            // A tag of 1 shows a date part and any other value hides it; the year uses GONE and
            // takes no space, while month and day use INVISIBLE and keep their space, so later
            // rows still line up under the date column.
            if (item.getYearTag()==1) {
                viewHolder.year.setVisibility(View.VISIBLE);
                viewHolder.year.setText(item.getYear()+"年");
            } else {
                viewHolder.year.setVisibility(View.GONE);
            }
            if (item.getMonthTag()==1) {
                viewHolder.month.setVisibility(View.VISIBLE);
                viewHolder.month.setText(item.getMonth()+"月");
            } else {
                viewHolder.month.setVisibility(View.INVISIBLE);
            }
            if (item.getDayTag()==1) {
                viewHolder.day.setVisibility(View.VISIBLE);
                viewHolder.day.setText(item.getDay());
            } else {
                viewHolder.day.setVisibility(View.INVISIBLE);
            }
            // Only type 3 is shown as a picture grid; every other type goes to the video branch.
            if (item.getType() == 3) {
                //图片
                viewHolder.gridView.setVisibility(View.VISIBLE);
                viewHolder.videoPlayer.setVisibility(View.GONE);
                // The picture list must be an ArrayList for this cast to succeed. A non-empty list
                // gets a new PictureAdapter on each bind, while an empty one clears the grid's
                // adapter so a recycled grid does not show the previous post's pictures.
                ArrayList<String> picList = (ArrayList<String>) item.getPicList();
                if (picList.size()>0) {
                    PictureAdapter adapter = new PictureAdapter(mContext, picList);
                    viewHolder.gridView.setAdapter(adapter);
                } else {
                    viewHolder.gridView.setAdapter(null);
                }
            } else {
                //视频
                viewHolder.gridView.setVisibility(View.GONE);
                // The video address is the domain, a slash and the stored path, so a path of a.mp4
                // becomes PIC_VIDEO_DOMAIN/a.mp4.
                viewHolder.videoPlayer.setVisibility(View.VISIBLE);
                //url，title
                viewHolder.videoPlayer.setUp(ApiConstant.PIC_VIDEO_DOMAIN + "/" + item.getVideoUrl(), 0, "");
                viewHolder.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The thumbnail comes from the post's own picture path on the same domain.
                // Otherwise it falls back to the videoPic value in the syyl SPUtils store, loaded
                // as-is. If both are empty, no image is loaded.
                if (!TextUtils.isEmpty(item.getVideoPicUrl())) {
                    Glide.with(mContext)
                            .load(ApiConstant.PIC_VIDEO_DOMAIN + "/" + item.getVideoPicUrl())
                            .into(viewHolder.videoPlayer.thumbImageView);
                } else {
                    String videoPic = SPUtils.getInstance("syyl").getString("videoPic", null);
                    if (!TextUtils.isEmpty(videoPic)) {
                        Glide.with(mContext)
                                .load(videoPic)
                                .into(viewHolder.videoPlayer.thumbImageView);
                    }
                }
            }
            viewHolder.content.setText(item.getContent());
            viewHolder.orgName.setText(item.getOrgName());
            // The member list's toString form loses its first and last character; for a standard
            // List printed as [A, B] this leaves A, B.
            viewHolder.older.setText(item.getMemberNameList().toString().substring(1,item.getMemberNameList().toString().length()-1));
            viewHolder.time.setText(item.getCreateTime());

        }

        viewHolder.itemView.setTag(position);
        // getAdapterPosition is read at click time rather than using the bound position, so the
        // reported index follows any insertions or removals since binding; RecyclerView returns
        // NO_POSITION (-1) for a holder with no current position.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(item.getId(), viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView year,month,day,content,orgName,delete,time,older;
        MyGridView gridView;
        JZVideoPlayerStandard videoPlayer;
        FrameLayout fl_cover;
        ImageView videoCover;

        public ViewHolder(View itemView) {
            super(itemView);
            year = itemView.findViewById(R.id.year);
            month = itemView.findViewById(R.id.month);
            day = itemView.findViewById(R.id.day);
            content = itemView.findViewById(R.id.content);
            orgName = itemView.findViewById(R.id.orgName);
            delete = itemView.findViewById(R.id.delete);
            time = itemView.findViewById(R.id.time);
            older = itemView.findViewById(R.id.older);
            gridView = itemView.findViewById(R.id.gridView);
            fl_cover = itemView.findViewById(R.id.fl_cover);
            videoPlayer = itemView.findViewById(R.id.videoPlayer);
            videoCover = itemView.findViewById(R.id.video_cover);
        }
    }

    public interface OnItemDeleteListener{
        void onClick(int id, int position);
    }
}
