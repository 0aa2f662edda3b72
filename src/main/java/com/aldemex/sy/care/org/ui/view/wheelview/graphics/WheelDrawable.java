package com.aldemex.sy.care.org.ui.view.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.aldemex.sy.care.org.ui.view.wheelview.widget.WheelView;

/**
 * Background of a WheelView without a skin: a plain fill in the style's background colour (white
 * by default).
 */
public class WheelDrawable extends Drawable {
    protected int mWidth;
    protected int mHeight;
    protected WheelView.WheelViewStyle mStyle;
    private Paint mBgPaint;

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
        mStyle = style;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(style != null && style.backgroundColor != -1 ? style.backgroundColor : Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, mWidth, mHeight, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
