/*
 * Sets JPush debug mode from the flag, then starts the SDK with the given application context.
 */
package com.aldemex.plugin.jpush.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 初始化 jPush Android Sdk
 */

@Deprecated
public class JPushInit {

    public static void init(boolean isDebug, Context applicationContext){
        // 设置是否调试模式
        JPushInterface.setDebugMode(isDebug);
        // 初始化极光推送平台
        JPushInterface.init(applicationContext);
    }
}
