/*
 * Chooses the background drawable for a wheel view by its skin. Common and Holo skins get
 * drawables that are also told where the current item band starts and how tall it is; any other
 * skin falls through to a plain WheelDrawable built from size and style alone.
 */
package com.aldemex.sy.care.org.ui.view.wheelview.graphics;

import android.graphics.drawable.Drawable;

import com.aldemex.sy.care.org.ui.view.wheelview.widget.WheelView;

public class DrawableFactory {
    public static Drawable createDrawable(WheelView.Skin skin, int width, int height, WheelView.WheelViewStyle style, int currentItemStart, int currentItemHeight) {
        // Calling equals on skin means a null skin throws NullPointerException here instead of
        // reaching the fallback.
        if (skin.equals(WheelView.Skin.Common))
            return new CommonDrawable(width, height, style, currentItemStart, currentItemHeight);
        if (skin.equals(WheelView.Skin.Holo))
            return new HoloDrawable(width, height, style, currentItemStart, currentItemHeight);
        return new WheelDrawable(width, height, style);
    }
}
