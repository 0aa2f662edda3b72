package com.pridevel.corelibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the core library. sContext is the application context, set in onCreate
 * before anything else may read it.
 */
public class BaseApplication extends Application {
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
