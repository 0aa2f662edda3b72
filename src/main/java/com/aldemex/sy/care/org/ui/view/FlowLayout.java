/*
 * Places child views left to right and wraps them onto a new row when the current row has no room;
 * it can also build rounded tag TextViews from a list of strings. onMeasure measures every child,
 * groups the children into Line objects and adds up the row heights. onLayout then walks that same
 * Line list, so it relies on a measure pass having run first. The horizontal and vertical gaps are
 * two static fields scaled by px2dp, so every instance shares them. Each measure pass also gives
 * every child a click listener that reports the child's index and text to the registered
 * OnChildClickListener.
 */
package com.aldemex.sy.care.org.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pridevel.corelibrary.util.DisplayUtil;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * This must be declared before the two margin fields, because static initializers run in
     * textual order and px2dp reads this width.
     */
    private static int mScreenWidth = ScreenUtils.getScreenWidth();
    /**
     * This field is static, so calling setlMarginLeft on any instance changes the gap for every
     * FlowLayout. On a 1080-pixel-wide screen it is (int)(24 * 1.44 + 0.5) = 35.
     */
    public static int NORMOL_MARGIN_LEFT = px2dp(24);
    public static int NORMOL_MARGIN_TOP = px2dp(30);

    List<Line> mLineDatas = new ArrayList<>();
    Line mCurrent;

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * This writes the shared static row gap, so the value applies to all instances. It is scaled
     * through px2dp and takes effect only on the next measure and layout.
     */
    public void setMarginTop(int marginTop){
        this.NORMOL_MARGIN_TOP=px2dp(marginTop);
    }
    /**
     * 设置子View的水平间距
     * @param marginLeft
     */
    public void setlMarginLeft(int marginLeft){
        this.NORMOL_MARGIN_LEFT=px2dp(marginLeft);
    }

    public FlowLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public FlowLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // This refreshes the width for later px2dp calls. The margin statics already computed keep
        // their values.
        mScreenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch on each measure pass, because onLayout lays out whatever
        // mLineDatas holds.
        mLineDatas.clear();
        mCurrent = null;
        // FlowLayout 父容器传递过来的宽度
        int measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 当前行的可以使用的宽度
        int lineWdith = measureSpecWidth - getPaddingLeft() - getPaddingRight();
        // 当前子View的数量
        int mChildCount = getChildCount();
        // 当前循环子View的索引
        int mChildIndex = 0;
        // 子View的循环，属性设置
        while (mChildIndex < mChildCount) {
            View mChild = getChildAt(mChildIndex);
            final int viewIndex = mChildIndex;
            // The child's measured width, taken here, is what the row-fit test and the used-width
            // total read.
            measureChild(mChild, widthMeasureSpec, heightMeasureSpec);
            // The first child always opens a row. Every Line therefore holds at least one view,
            // which keeps the division in Line.onLayout away from zero.
            if (mCurrent == null) {
                mCurrent = new Line(lineWdith, NORMOL_MARGIN_LEFT);
                mLineDatas.add(mCurrent);
                mCurrent.startAddView(mChild);
            } else {
                // 子View是否可以添加到当前行
                if (mCurrent.isCanAddView(mChild)) {
                    mCurrent.startAddView(mChild);
                } else {
                    // 创建新的Line
                    mCurrent = new Line(lineWdith, NORMOL_MARGIN_LEFT);
                    mCurrent.startAddView(mChild);
                    mLineDatas.add(mCurrent);
                }
            }
            // The listener is replaced on every measure pass. viewIndex is the child index, so it
            // differs from the addTextView list index when empty strings were skipped. Any child
            // that is not an AdvisoryItemTextView must be a TextView for the cast below to work.
            mChild.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof AdvisoryItemTextView) {
                        if (null != listener) {
                            listener.onChildClick(viewIndex, ((AdvisoryItemTextView) v).getText());
                        }
                    } else if (null != listener) {
                        listener.onChildClick(viewIndex, ((TextView) v).getText().toString());
                    }

                }
            });
            mChildIndex++;

        }

        // The width is always the size from the spec, whatever the measure mode, so the view fills
        // the width it is offered.
        int mViewGroupWidth = measureSpecWidth;
        int mViewGroupHeight = getPaddingBottom() + getPaddingTop();
        // Gaps are added only between rows. For example, three rows 40 high with a gap of 43 give
        // 40 + 43 + 40 + 43 + 40 = 206 plus padding. With no children the height is just the
        // padding.
        for (int i = 0; i < mLineDatas.size(); i++) {
            Line mLineChild = mLineDatas.get(i);
            if (i == mLineDatas.size() - 1) {
                mViewGroupHeight += mLineChild.mLineHeight;
            } else {
                mViewGroupHeight += mLineChild.mLineHeight + NORMOL_MARGIN_TOP;
            }
        }
        setMeasuredDimension(mViewGroupWidth, mViewGroupHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mTop = getPaddingTop();
        int mLeft = getPaddingLeft();
        // Rows stack from the top padding, and each one advances by its height plus the shared row
        // gap, matching the sum in onMeasure.
        for (Line mLineDatum : mLineDatas) {
            mLineDatum.onLayout(mTop, mLeft);
            mTop += mLineDatum.mLineHeight + NORMOL_MARGIN_TOP;
        }
    }
    /**
     * 指定行展示内容
     * 一行的内容
     */
    private class Line {
        // 每行的子View集合
        private List<View> mChildList;
        // 每行已使用的宽度
        private int mUsedWidthSpeace;
        // 每行的最大宽度
        private int mMaxWidthSpeace;
        // 间距
        private int mMarginLeft = 15;
        // 每行的高度
        private int mLineHeight;

        /**
         * marginLeft is fixed when the row is created, so the fit test uses the gap value as it
         * stood during measure.
         */
        public Line(int mMaxWidthSpeace, int marginLeft) {
            this.mMaxWidthSpeace = mMaxWidthSpeace;
            this.mMarginLeft = marginLeft;
            mChildList = new ArrayList<>();
        }

        /**
         * 判断当前子View一行中是否能够容纳
         */
        public boolean isCanAddView(View view) {
            int mChildWidth = view.getMeasuredWidth();
            // An empty row accepts any child, even one wider than the row, so an oversized child
            // gets a row to itself.
            if (mChildList.size() == 0) {
                return true;
            }
            // The test uses strict less-than. With a row width of 600, 500 already used, a gap of
            // 35 and a child 65 wide, the total is exactly 600, so the child moves to a new row.
            if (mUsedWidthSpeace + mChildWidth + mMarginLeft < mMaxWidthSpeace) {
                return true;
            }
            return false;
        }

        /**
         * This keeps the used width as the children's widths plus one gap between each pair, and
         * the row height as the tallest child.
         */
        public void startAddView(View view) {
            int mChildWidth = view.getMeasuredWidth();
            int mChildHeight = view.getMeasuredHeight();
            // 行高 = max(所有的子View高度)
            if (mChildList.size() == 0) {
                // 第一次添加
                mUsedWidthSpeace = mChildWidth;
                mLineHeight = mChildHeight;
            } else {
                // 第二次及其以上的添加内容
                // maginLeft + w
                mUsedWidthSpeace += mMarginLeft + mChildWidth;
                mLineHeight = Math.max(mLineHeight, mChildHeight);
            }
            mChildList.add(view);
        }

        /**
         * 数据的布局 Top
         * Left
         *
         * @param mTop 当前View的TOP值
         */
		public void onLayout(int mTop, int mLeft) {
            // 布局子View
            int mCurrentAvaSpeace = mMaxWidthSpeace - mUsedWidthSpeace;
			int mCurrentAddWidth = mCurrentAvaSpeace / mChildList.size();
            for (View view : mChildList) {
                int mChildWidth = view.getMeasuredWidth();
                int mChildHeight = view.getMeasuredHeight();
                // Every child is top-aligned within its row, so shorter children are not centred
                // vertically.
                view.layout(mLeft, mTop, mLeft + mChildWidth, mTop + mChildHeight);
                // The step reads the static gap directly, not mMarginLeft. It matches the measure
                // pass only while the static has not changed between measure and layout.
                mLeft += mChildWidth + NORMOL_MARGIN_LEFT;
            }
        }
    }

    public static int px2dp(int pxValue) {
        // This scales a value from a 750-unit design width to the screen width and rounds to
        // nearest. On a 720-pixel screen, px2dp(30) = (int)(30 * 0.96 + 0.5) = 29.
        final float scale = mScreenWidth / (float) 750;
        return (int) (pxValue * scale + 0.5f);
    }
    private OnChildClickListener listener;
    /**
     * Set this before the next measure pass. The child listeners read the field when they are
     * clicked, so a later change is still picked up.
     */
    public void  setOnChildClickListener(OnChildClickListener listener){
        this.listener=listener;
    }
    public interface OnChildClickListener{
        void onChildClick(int position,String text);
    }

    /**
     * This appends one pill-shaped tag per non-empty string after any existing children. Adding
     * views makes the platform re-measure, and that pass wraps the new tags.
     */
    public void addTextView(List<String> list,int bgColor,int textColor){
        int size=list.size();
        for (int i=0;i<size;i++){
            String item=list.get(i);
            // Null and empty strings add no view, so later tags shift down in child index.
            if (!TextUtils.isEmpty(item)) {
                GradientDrawable shape = new GradientDrawable(); //创建drawable
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(DisplayUtil.dp(getContext(),20));
                TextView tvTag=new TextView(getContext());
                // Only list index 0 gets the fixed highlight colour and white text. If the first
                // string is empty, no tag is highlighted.
                if (i==0){
                    shape.setColor(ResourceUtil.getResourceColor(R.color.color_ff8045,getContext()));
                    tvTag.setTextColor(Color.WHITE);
                }else{
                    shape.setColor(bgColor);
                    tvTag.setTextColor(textColor);
                }
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                tvTag.setPadding(DisplayUtil.dp(getContext(),20),DisplayUtil.dp(getContext(),8),DisplayUtil.dp(getContext(),20),DisplayUtil.dp(getContext(),8));
                tvTag.setText(item);
                tvTag.setBackground(shape);
                addView(tvTag);
            }
        }
    }
}
