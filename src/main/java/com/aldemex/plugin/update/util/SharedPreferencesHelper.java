/*
 * Keeps the last installed version string in a private preferences file, through a lazily created
 * singleton. The static saveLastVersion goes through getInstance, so callers never handle the
 * instance themselves.
 */
package com.aldemex.plugin.update.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 升级插件的本地偏好：记录上次安装的版本号。
 */
public class SharedPreferencesHelper {

    private static final String PREFS_NAME = "mcc_update_prefs";
    private static final String KEY_LAST_VERSION = "lastVersion";

    private static SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        // The application context is stored, so the Activity passed on the first call is not
        // retained. Contexts passed on later calls are ignored.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public static void saveLastVersion(Context context, String version) {
        // apply writes to disk asynchronously and reports no error. Nothing in this class reads
        // the value back.
        getInstance(context).preferences.edit().putString(KEY_LAST_VERSION, version).apply();
    }
}
