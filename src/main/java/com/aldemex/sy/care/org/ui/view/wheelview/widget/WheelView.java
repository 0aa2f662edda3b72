package com.aldemex.sy.care.org.ui.view.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.view.wheelview.graphics.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. It shows OFFSET items above and below the current one, which
 * sits in the middle band drawn by the skin. When scrolling stops the wheel snaps to the nearest
 * item, and that item becomes the selection.
 */
public class WheelView extends ScrollView {

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours and text sizes (sp) of the wheel; -1 keeps the default.
     */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    private static final int OFFSET = 2;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#333333");

    private LinearLayout mContainer;
    private List<String> mItems = new ArrayList<>();
    private int mItemHeight;
    private int mSelectedIndex;
    private Skin mSkin = Skin.Holo;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mLastScrollY = -1;

    private final Runnable mScrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != mLastScrollY) {
                mLastScrollY = scrollY;
                postDelayed(this, 50);
                return;
            }
            mLastScrollY = -1;
            if (mItemHeight > 0) {
                int index = Math.round((float) scrollY / mItemHeight);
                smoothScrollTo(0, index * mItemHeight);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mItemHeight = (int) (45 * getResources().getDisplayMetrics().density + 0.5f);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        updateBackground(getWidth(), getHeight());
    }

    public void setWheelData(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mContainer.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            mContainer.addView(createItem(""));
        }
        for (String item : mItems) {
            mContainer.addView(createItem(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            mContainer.addView(createItem(""));
        }
        mSelectedIndex = 0;
        refreshItems();
    }

    public void setSelection(final int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        refreshItems();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * mItemHeight);
            }
        });
    }

    public int getCurrentPosition() {
        return mSelectedIndex;
    }

    public String getSelectionItem() {
        return mSelectedIndex >= 0 && mSelectedIndex < mItems.size() ? mItems.get(mSelectedIndex) : null;
    }

    private TextView createItem(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        return view;
    }

    private void refreshItems() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView view = (TextView) mContainer.getChildAt(i);
            boolean selected = i - OFFSET == mSelectedIndex;
            int color;
            int size;
            if (selected) {
                color = mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor : DEFAULT_SELECTED_COLOR;
                size = mStyle.selectedTextSize != -1 ? mStyle.selectedTextSize : 17;
            } else {
                color = mStyle.textColor != -1 ? mStyle.textColor : DEFAULT_TEXT_COLOR;
                size = mStyle.textSize != -1 ? mStyle.textSize : 15;
            }
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    private void updateBackground(int width, int height) {
        if (width > 0 && height > 0) {
            setBackground(DrawableFactory.createDrawable(mSkin, width, height, mStyle, mItemHeight * OFFSET, mItemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mItemHeight * (OFFSET * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground(w, h);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItemHeight <= 0 || mItems.isEmpty()) {
            return;
        }
        int index = Math.round((float) t / mItemHeight);
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            refreshItems();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(mScrollStopCheck);
            mLastScrollY = getScrollY();
            postDelayed(mScrollStopCheck, 50);
        }
        return handled;
    }
}
