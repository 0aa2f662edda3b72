/*
 * HorizontalScrollView holding a LinearLayout row of TextView tabs, one per page title of the
 * ViewPager's adapter. A tab click and a page change both end in selectTab, which recolors the
 * text, redraws the indicator, centers the tab, moves the pager when needed and then notifies
 * listeners. mSelectedTab is the shared state: TabStrip reads it to draw the indicator, and the
 * page listener compares against it so that a tab is not selected twice. Tabs are built only in
 * setupWithViewPager, so a later change to the adapter shows up only after it is called again.
 */
package com.pridevel.corelibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable strip of text tabs with an indicator line under the selected one. Tabs come from
 * the titles of a ViewPager's adapter (setupWithViewPager); selecting a tab changes the page and a
 * page change selects its tab. Listeners hear every selection, unselection and reselection.
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF7B29");

    /**
     * The scroll view's only child; tab views are added to it in position order.
     */
    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * Null when there are no tabs or before the first selection, in which case
     * getSelectedTabPosition returns -1.
     */
    private Tab mSelectedTab;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to at least the scroll view's width, so with few tabs
        // the weight-1 tabs share the spare width.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        /**
         * Index in mTabs, fixed when the tab is added.
         */
        private int mPosition;
        private CharSequence mText;
        private TextView mView;

        public int getPosition() {
            return mPosition;
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.mPosition : -1;
    }

    /**
     * Builds one tab per page from the adapter's page titles and keeps tabs and pages in step.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so that it no longer drives this tab row.
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        removeAllTabs();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(adapter.getPageTitle(i));
            }
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The identity check prevents a second selection when the page change came from
                // selectTab itself.
                if (position >= 0 && position < mTabs.size() && mTabs.get(position) != mSelectedTab) {
                    selectTab(mTabs.get(position));
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        if (!mTabs.isEmpty()) {
            // Clamped to the last tab, so a current item beyond the tab count still selects a tab.
            int current = Math.min(viewPager.getCurrentItem(), mTabs.size() - 1);
            selectTab(mTabs.get(current));
        }
    }

    private void removeAllTabs() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    private void addTab(CharSequence text) {
        final Tab tab = new Tab();
        tab.mPosition = mTabs.size();
        tab.mText = text;
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(COLOR_NORMAL);
        int padding = dp(12);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        tab.mView = view;
        mTabs.add(tab);
        mTabStrip.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        // Selecting the current tab again only fires onTabReselected; colors, scroll position and
        // pager stay as they are.
        if (previous == tab) {
            // Listeners are called from the last added to the first.
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabReselected(tab);
            }
            return;
        }
        // Set before setCurrentItem, so its onPageSelected callback sees this tab as already
        // selected and does not select it again.
        mSelectedTab = tab;
        if (previous != null) {
            previous.mView.setTextColor(COLOR_NORMAL);
        }
        tab.mView.setTextColor(COLOR_SELECTED);
        mTabStrip.invalidate();
        scrollToTab(tab);
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        // Listeners hear that the old tab was unselected before they hear that the new one was
        // selected.
        if (previous != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabUnselected(previous);
            }
        }
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            mListeners.get(i).onTabSelected(tab);
        }
    }

    private void scrollToTab(final Tab tab) {
        // Posted so the tab's position is read after pending layout, since a new tab has no left
        // or width yet.
        post(new Runnable() {
            @Override
            public void run() {
                View view = tab.mView;
                // Centers the tab: left 500, a scroll view 400 wide and a tab 100 wide give 350; a
                // negative target is clamped to 0.
                int target = view.getLeft() - (getWidth() - view.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12 dp at density 2.75 is 33.0, plus 0.5, truncated to 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The row of tab views; draws the indicator under the selected tab's text.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(COLOR_SELECTED);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The indicator is drawn after the children so that it lies on top of them.
            super.dispatchDraw(canvas);
            if (mSelectedTab == null) {
                return;
            }
            TextView view = mSelectedTab.mView;
            float textWidth = view.getPaint().measureText(String.valueOf(mSelectedTab.mText));
            float center = (view.getLeft() + view.getRight()) / 2f;
            // The line spans the selected text's width, centered on the tab and capped at the
            // tab's width: text 60 wide in a tab from 200 to 300 gives 220 to 280.
            float half = Math.min(textWidth, view.getWidth()) / 2f;
            // 2 dp tall, flush with the strip's bottom edge.
            int height = dp(2);
            canvas.drawRect(center - half, getHeight() - height, center + half, getHeight(), mIndicatorPaint);
        }
    }
}
