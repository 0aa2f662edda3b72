package com.aldemex.sy.care.org.ui.view.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.aldemex.sy.care.org.ui.view.wheelview.widget.WheelView;

/**
 * "Common" skin: the background fading to grey at the top and bottom edges, and the current item
 * on a lighter band between two border lines.
 */
public class CommonDrawable extends WheelDrawable {
    private static final int SHADOW_COLOR = Color.parseColor("#F0F0F0");
    private Paint mTopShadow;
    private Paint mBottomShadow;
    private Paint mBandPaint;
    private Paint mLinePaint;
    private int mCurrentItemStart;
    private int mCurrentItemHeight;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int currentItemStart, int currentItemHeight) {
        super(width, height, style);
        mCurrentItemStart = currentItemStart;
        mCurrentItemHeight = currentItemHeight;
        mTopShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTopShadow.setShader(new LinearGradient(0, 0, 0, currentItemStart, SHADOW_COLOR, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        int bottomStart = currentItemStart + currentItemHeight;
        mBottomShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomShadow.setShader(new LinearGradient(0, bottomStart, 0, height, Color.TRANSPARENT, SHADOW_COLOR, Shader.TileMode.CLAMP));
        mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBandPaint.setColor(Color.parseColor("#F7F7FA"));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(style != null && style.holoBorderColor != -1 ? style.holoBorderColor : Color.parseColor("#C9C9C9"));
        mLinePaint.setStrokeWidth(2);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int bottom = mCurrentItemStart + mCurrentItemHeight;
        canvas.drawRect(0, 0, mWidth, mCurrentItemStart, mTopShadow);
        canvas.drawRect(0, bottom, mWidth, mHeight, mBottomShadow);
        canvas.drawRect(0, mCurrentItemStart, mWidth, bottom, mBandPaint);
        canvas.drawLine(0, mCurrentItemStart, mWidth, mCurrentItemStart, mLinePaint);
        canvas.drawLine(0, bottom, mWidth, bottom, mLinePaint);
    }
}
