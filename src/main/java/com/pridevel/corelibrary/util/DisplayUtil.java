/*
 * Converts dp to pixels using the screen density, truncating: at density 1.5, 3 dp gives 4.5 and
 * returns 4.
 */
package com.pridevel.corelibrary.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtil {

    /**
     * 将dp值转换成像素
     */
    public static int dp(Context context, int pVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pVal, context.getResources().getDisplayMetrics());
    }

}
