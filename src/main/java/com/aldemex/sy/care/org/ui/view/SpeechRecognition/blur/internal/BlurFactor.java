/*
 * Mutable holder of blur settings (radius, sampling, overlay color and source image size) whose
 * public fields start at the defaults declared beside them.
 */
package com.aldemex.sy.care.org.ui.view.SpeechRecognition.blur.internal;

import android.graphics.Color;

/**
 * 描述：模糊效果参数
 */
public class BlurFactor {

    public static final int DEFAULT_RADIUS = 25;

    public static final int DEFAULT_SAMPLING = 1;

    public int radius = DEFAULT_RADIUS;

    public int sampling = DEFAULT_SAMPLING;

    public int color = Color.TRANSPARENT;        //模糊颜色，有透明度的颜色

    public int width; // original image's width

    public int height; // original image's height
}
