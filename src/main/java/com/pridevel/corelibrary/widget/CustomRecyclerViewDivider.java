/*
 * Item decoration that reserves a gap after every item but the last and paints a filled rectangle
 * of the chosen color into that gap. getItemOffsets and both draw methods skip the same items:
 * views without an adapter position, and the last position of the state's item count. The
 * orientation is compared only with LinearLayoutManager.HORIZONTAL, so any other value takes the
 * vertical branch. In that branch dividerHeight becomes the line's width and the margins are
 * ignored.
 */
package com.pridevel.corelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between RecyclerView items. HORIZONTAL (0) draws a horizontal line under every
 * item of a vertical list, inset by the left and right margins; VERTICAL draws a vertical line to
 * the right of every item of a horizontal list. The last item gets no line.
 */
public class CustomRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mDividerHeight;
    private int mMarginLeft;
    private int mMarginRight;
    private Paint mPaint;

    public CustomRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor, 0, 0);
    }

    public CustomRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, int marginLeft, int marginRight) {
        this.mOrientation = orientation;
        this.mDividerHeight = dividerHeight;
        this.mMarginLeft = marginLeft;
        this.mMarginRight = marginRight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed report NO_POSITION and get no gap. With 5 items, positions 0 to 3
        // get a gap and position 4 gets none.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // The gap goes below the item, where drawHorizontal paints the line.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw runs before the item views are drawn, so an item that overlaps the
        // gap covers the line.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent, state);
        } else {
            drawVertical(c, parent, state);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The parent's padding and the two margins shorten the line at both ends; only this mode
        // uses the margins.
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the line attached to an item while it animates: bottom
            // 200, bottom margin 4 and translationY 10.4 give top 214.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same rule sideways: the line starts at the item's right edge plus its right
            // margin and its current X translation.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int right = left + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
