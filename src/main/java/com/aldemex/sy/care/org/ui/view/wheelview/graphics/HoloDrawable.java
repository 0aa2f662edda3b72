package com.aldemex.sy.care.org.ui.view.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.aldemex.sy.care.org.ui.view.wheelview.widget.WheelView;

/**
 * "Holo" skin: the background with two lines above and below the current item.
 */
public class HoloDrawable extends WheelDrawable {
    private Paint mLinePaint;
    private int mCurrentItemStart;
    private int mCurrentItemHeight;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int currentItemStart, int currentItemHeight) {
        super(width, height, style);
        mCurrentItemStart = currentItemStart;
        mCurrentItemHeight = currentItemHeight;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(style != null && style.holoBorderColor != -1 ? style.holoBorderColor : Color.parseColor("#E1E1E1"));
        mLinePaint.setStrokeWidth(2);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawLine(0, mCurrentItemStart, mWidth, mCurrentItemStart, mLinePaint);
        int bottom = mCurrentItemStart + mCurrentItemHeight;
        canvas.drawLine(0, bottom, mWidth, bottom, mLinePaint);
    }
}
