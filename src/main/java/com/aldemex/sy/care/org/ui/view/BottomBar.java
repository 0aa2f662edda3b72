/*
 * Lays out tabs in a horizontal row with equal widths and tracks which index is current. addItem
 * gives each tab its list index, which also selects the tab at index 0, and attaches a click
 * handler that moves the selection and notifies the single listener. mCurrentPosition starts at 0
 * and changes only to the position of a tapped tab, so it stays a valid index into mTabs.
 */
package com.aldemex.sy.care.org.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the main screen: BottomBarTab items side by side, the first one selected
 * at the start. Tapping another tab selects it and reports the new and the previous position.
 */
public class BottomBar extends LinearLayout {
    private List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The index is the list size before the add, so the first tab gets 0, the next 1, and so
        // on. Positions therefore equal list indexes, which mTabs.get(prePosition) in the click
        // handler relies on.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                // Tapping the current tab changes nothing and only reports onTabReselected.
                if (mCurrentPosition == position) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                    return;
                }
                // Example: with tab 0 current, tapping tab 2 deselects tab 0, selects tab 2 and
                // sets the current position to 2. The listener then gets onTabSelected(2, 0),
                // followed by onTabUnselected(0).
                int prePosition = mCurrentPosition;
                mTabs.get(prePosition).setSelected(false);
                tab.setSelected(true);
                mCurrentPosition = position;
                if (mListener != null) {
                    mListener.onTabSelected(position, prePosition);
                    mListener.onTabUnselected(prePosition);
                }
            }
        });
        mTabs.add(tab);
        // A width of 0 with weight 1 splits the bar evenly, so three tabs each get a third.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }
}
