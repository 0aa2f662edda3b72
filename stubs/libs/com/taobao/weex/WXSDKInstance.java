// Stand-in for the Weex SDK (com.taobao.weex): a small working replacement with only the members this app calls.
package com.taobao.weex;

import android.content.Context;

/**
 * One rendered Weex page; the modules read its context.
 */
public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
