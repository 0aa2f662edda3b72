// Stand-in for the Weex SDK (com.taobao.weex): a small working replacement with only the members this app calls.
package com.taobao.weex;

import android.app.Application;

/**
 * The SDK's process-wide environment. The real SDK learns the Application when it is initialised;
 * no initialisation is called in this app, so the running Application is looked up from the
 * framework (ActivityThread.currentApplication()).
 */
public class WXEnvironment {

    private static Application sApplication;

    public static synchronized Application getApplication() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Application not available", e);
            }
        }
        return sApplication;
    }
}
