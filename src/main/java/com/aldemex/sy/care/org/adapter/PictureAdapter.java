package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.sy.care.org.event.PhotoEvent;
import com.aldemex.sy.care.org.util.ApiConstant;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Square image thumbnails of a post in a MyGridView. The paths are stored server paths under
 * PIC_VIDEO_DOMAIN. Tapping a thumbnail posts a PhotoEvent with the list and the position, which
 * opens the preview. GridViewAdapter shares this cell for local files.
 */
public class PictureAdapter extends BaseAdapter {
    protected Context mContext;
    protected ArrayList<String> mList;

    public PictureAdapter(Context context, ArrayList<String> picList) {
        this.mContext = context;
        this.mList = picList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The path at the position, or null for a cell past the list (GridViewAdapter's add cell).
     */
    @Override
    public Object getItem(int position) {
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Square cells: the height follows the column width.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        String path = (String) getItem(position);
        if (path == null) {
            bindAddCell(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0);
            loadImage(imageView, path);
        }
        bindClick(imageView, position);
        return imageView;
    }

    protected void loadImage(ImageView imageView, String path) {
        Glide.with(mContext).load(ApiConstant.PIC_VIDEO_DOMAIN + "/" + path).into(imageView);
    }

    protected void bindAddCell(ImageView imageView) {
    }

    protected void bindClick(View cell, final int position) {
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PhotoEvent(mList, position));
            }
        });
    }
}
