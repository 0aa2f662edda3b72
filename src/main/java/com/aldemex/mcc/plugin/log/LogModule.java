/*
 * Weex module exposed to scripts as mcc_log; each of the four methods runs on the UI thread and
 * hands the string to Logger at its level, so whether it prints depends on the adapters LogHelper
 * installs.
 */
package com.aldemex.mcc.plugin.log;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.orhanobut.logger.Logger;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "mcc_log")
public class LogModule extends WXModule {


    @JSMethod(uiThread = true)
    public void logDebug(String params) {
        Logger.d(params);
    }

    @JSMethod(uiThread = true)
    public void logInfo(String params) {
        Logger.i(params);
    }

    @JSMethod(uiThread = true)
    public void logWarn(String params) {
        Logger.w(params);
    }

    @JSMethod(uiThread = true)
    public void logError(String params) {
        Logger.e(params);
    }


}
