/*
 * Process-wide singleton, created lazily by the Holder class, that remembers the current Activity
 * through a weak reference, so holding it does not keep that Activity alive.
 */
package com.pridevel.corelibrary.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityManager {

    private WeakReference<Activity> mReference;

    private ActivityManager(){}

    public static ActivityManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * Returns null before any set call or once the Activity has been garbage collected.
     */
    public Activity getCurrentActivity(){
        Activity cur = null;
        if (mReference != null){
            cur = mReference.get();
        }
        return cur;
    }

    public void setCurrentActivity(Activity activity){
        mReference = new WeakReference<Activity>(activity);
    }

    private static class Holder{
        private static ActivityManager sInstance = new ActivityManager();
    }


}
