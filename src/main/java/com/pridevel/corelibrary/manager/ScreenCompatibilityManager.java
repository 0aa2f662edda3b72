/*
 * Overwrites the density, scaledDensity and densityDpi of both the Application's and the
 * Activity's DisplayMetrics so that the given design size in dp spans the screen's pixel width or
 * height. Both entry points call init first, which records the untouched densities once per
 * process and listens for font-scale changes. They then divide the application's pixel size by the
 * design size and hand the result to apply. For example, 1080 pixels over a 360 dp design gives
 * density 3.0 and densityDpi 480.
 */
package com.pridevel.corelibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Density adaptation: rescales the density so that the design width (or height) in dp spans the
 * whole screen. Call it in onCreate before setContentView. The ratio of scaledDensity to density
 * (the user's font scale) is kept, and a font-scale change updates it.
 */
public class ScreenCompatibilityManager {

    /**
     * Density of the application before any rescaling; zero means init has not run yet.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    public static void setCustomDensityByWidth(Activity activity, final Application application, int designWidthDp) {
        init(application);
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        apply(activity, application, (float) appMetrics.widthPixels / designWidthDp);
    }

    public static void setCustomDensityByHeight(Activity activity, final Application application, int designHeightDp) {
        init(application);
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        apply(activity, application, (float) appMetrics.heightPixels / designHeightDp);
    }

    private static void init(final Application application) {
        // Only the first call records the originals, because later calls would read metrics this
        // class has already overwritten.
        if (sNonCompatDensity != 0) {
            return;
        }
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        sNonCompatDensity = appMetrics.density;
        sNonCompatScaledDensity = appMetrics.scaledDensity;
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    private static void apply(Activity activity, Application application, float targetDensity) {
        // A negative design size gives a negative target, and then both metrics are left
        // untouched.
        if (targetDensity <= 0) {
            return;
        }
        // Keeps the user's font scale: with original density 2.75 and scaledDensity 3.025 (scale
        // 1.1), a target of 3.0 gives 3.3.
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetScaledDensity;
        appMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }
}
