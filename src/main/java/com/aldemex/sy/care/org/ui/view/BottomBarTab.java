/*
 * Builds a vertical icon-and-title view whose look follows its selected state. The constructor
 * picks the normal and selected icon resources, adds the icon and an 11sp title, and applies the
 * unselected look. BottomBar then calls setTabPosition, and setSelected on taps, to switch between
 * the two looks.
 */
package com.aldemex.sy.care.org.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.util.AppConstant;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;

/**
 * One tab of the BottomBar: an icon over a title. When selected it shows the icon at the same
 * index of AppConstant.home_tab_select as the given icon has in AppConstant.home_tab, and the
 * title in the accent colour.
 */
public class BottomBarTab extends LinearLayout {
    private ImageView mIcon;
    private TextView mTitle;
    private int mIconRes;
    private int mSelectedIconRes;
    /**
     * Stays -1 until setTabPosition assigns a position.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        mIconRes = icon;
        mSelectedIconRes = icon;
        // Scans both arrays up to the shorter length. When icon equals home_tab[i], the selected
        // icon becomes home_tab_select[i], and the last match wins. With no match, the selected
        // icon stays the same as the normal one.
        for (int i = 0; i < AppConstant.home_tab.length && i < AppConstant.home_tab_select.length; i++) {
            if (AppConstant.home_tab[i] == icon) {
                mSelectedIconRes = AppConstant.home_tab_select[i];
            }
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        int size = DisplayUtil.dp(context, 24);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp(context, 2);
        addView(mTitle, params);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Returns early for any call that arrives before the constructor has created the icon and
        // the title.
        if (mIcon == null) {
            return;
        }
        mIcon.setImageResource(selected ? mSelectedIconRes : mIconRes);
        // Selected titles use color_ff7b29, and unselected ones use color_999999.
        mTitle.setTextColor(ResourceUtil.getResourceColor(selected ? R.color.color_ff7b29 : R.color.color_999999, getContext()));
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Being given position 0 selects the tab, so the first tab added to a BottomBar starts
        // selected with no further call. Other positions keep the unselected look.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
