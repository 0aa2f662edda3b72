/*
 * Shows a list of image paths as a swipeable full-screen gallery that opens on a chosen page and
 * closes on any tap. getInstance packs the list, start page and type into the arguments;
 * initChildView reads them back, clamps the page, then builds a black ViewPager in code whose
 * adapter makes one ImageView per page. The type picks how each path is loaded: 2 means a local
 * file, any other value a path joined onto PIC_VIDEO_DOMAIN. The title reads "current/total" and
 * is refreshed on each page change through pageTitle.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.util.ApiConstant;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen preview of a post's images, swiped one by one and starting at position; the title
 * shows "current/total". Type 1 shows stored server paths (under PIC_VIDEO_DOMAIN), type 2 local
 * files of a post being written.
 */
public class ViewPagerFragment extends BaseFrag {
    /**
     * Starts empty so getCount and pageTitle still work when no list was passed.
     */
    private ArrayList<String> mUrls = new ArrayList<>();
    private int mPosition;
    private int mType;

    public static ViewPagerFragment getInstance(ArrayList<String> urls, int position, int type) {
        ViewPagerFragment fragment = new ViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urls);
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> urls = bundle.getStringArrayList("urls");
            if (urls != null) {
                mUrls = urls;
            }
            // getInt gives 0 for a missing key, so absent arguments mean the first page and the
            // server-path type.
            mPosition = bundle.getInt("position");
            mType = bundle.getInt("type");
        }
        // Keeps the start page in range: 7 with 3 paths becomes 2, -3 becomes 0, and an empty list
        // gives min(p, -1) then max(0, -1), which is 0.
        mPosition = Math.max(0, Math.min(mPosition, mUrls.size() - 1));
        setTitle(pageTitle(mPosition), R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);

        ViewPager viewPager = new ViewPager(_mActivity);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(_mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = mUrls.get(position);
                // Any type other than 2, including a missing one read as 0, takes the domain
                // branch.
                if (mType == 2) {
                    // Glide.with(this fragment) ties the load to the fragment's lifecycle, so a
                    // pending load stops when the fragment goes away.
                    Glide.with(ViewPagerFragment.this).load(new File(path)).into(imageView);
                } else {
                    Glide.with(ViewPagerFragment.this).load(ApiConstant.PIC_VIDEO_DOMAIN + "/" + path).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the image closes the preview.
                        pop();
                    }
                });
                // The page must add its own view to the container; destroyItem below takes it out
                // again.
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Works because instantiateItem returned the ImageView itself as the page key,
                // which is also why isViewFromObject compares with ==.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTitle.setText(pageTitle(position));
            }
        });
        // Jumps with no animation; the title was already set, so it is right whether or not this
        // jump fires onPageSelected.
        viewPager.setCurrentItem(mPosition, false);
        return viewPager;
    }

    private String pageTitle(int position) {
        // Pages are zero-based, so page 0 of 3 reads "1/3"; an empty list gives an empty title.
        return mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size();
    }
}
