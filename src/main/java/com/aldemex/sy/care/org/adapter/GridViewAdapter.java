package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aldemex.sy.care.org.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The add-photo grid of a new post: the local image files, then one "add" cell while fewer than
 * MAX_PIC images are chosen. Clicks are left to the grid's OnItemClickListener; the last position
 * is the add cell unless the grid is full.
 */
public class GridViewAdapter extends PictureAdapter {
    private static final int MAX_PIC = 9;

    public GridViewAdapter(Context context, ArrayList<String> imgUrls) {
        super(context, imgUrls);
    }

    @Override
    public int getCount() {
        int size = mList == null ? 0 : mList.size();
        return size < MAX_PIC ? size + 1 : size;
    }

    @Override
    protected void loadImage(ImageView imageView, String path) {
        Glide.with(mContext).load(new File(path)).into(imageView);
    }

    @Override
    protected void bindAddCell(ImageView imageView) {
        Glide.clear(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundResource(R.color.color_f7f7fa);
        imageView.setImageResource(R.mipmap.btn_nav_add);
    }

    @Override
    protected void bindClick(View cell, int position) {
        cell.setOnClickListener(null);
        cell.setClickable(false);
    }
}
