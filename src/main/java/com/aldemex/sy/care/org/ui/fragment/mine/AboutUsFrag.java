/*
 * Shows a static information page: it inflates its layout, sets a dark title with a back arrow,
 * and lets the user close it with a swipe-back gesture.
 */
package com.aldemex.sy.care.org.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

public class AboutUsFrag extends BaseFrag {
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to container; the returned view is
        // handed back to the caller instead.
        View view = inflater.inflate(R.layout.frag_about_us, container, false);
        setTitle("关于我们", R.color.color_333333, true);
        // Replaces the back-arrow image provided by the base class with this screen's navigation
        // icon.
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }
    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }
}
