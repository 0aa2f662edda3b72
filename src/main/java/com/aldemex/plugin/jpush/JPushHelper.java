/*
 * Enables JPush debug logging, then initializes JPush with the given context, with debug mode set
 * first so init already runs with it.
 */
package com.aldemex.plugin.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushHelper {
    public static void init(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }
}
