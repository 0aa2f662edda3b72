// Stand-in for the JPush Android SDK (cn.jpush.android): a small working replacement with only the members this app calls.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
