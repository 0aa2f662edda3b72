// Stand-in for the Weex SDK (com.taobao.weex): a small working replacement with only the members this app calls.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Base of a module that JS pages call. The host sets mWXSDKInstance; there is no Weex host in
 * this app, so it stays null unless whoever creates the module sets it.
 */
public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public WXModule() {
    }

    /** Called by the host when the hosting activity is destroyed. */
    public void onActivityDestroy() {
    }
}
