/*
 * Exposes app-update operations to Weex JavaScript as the module mcc_updateModule. initUpdate
 * configures an MCCUpdateBuilder from a JSON string, and checkVersion and performVersionUpgrade
 * read a builder back through MCCUpdateBuilder.getBuilder. In define mode checkVersion only
 * queries the server, keeps the returned UpdateServerInfo in upgradeInfo and reports it to JS.
 * performVersionUpgrade then turns that info into an UpdateLocalInfo, persists it, registers a
 * progress and result callback with UpdateManager, and starts DownloadInstallManager. The three
 * version-list methods forward to getVersionInfoList, which relays the server JSON.
 */
package com.aldemex.plugin.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.aldemex.http.callback.StringCallback;
import com.aldemex.http.model.Response;
import com.aldemex.plugin.update.entry.MCCUpdateBuilder;
import com.aldemex.plugin.update.impl.MCCInstallCallback;
import com.aldemex.plugin.update.impl.MccCheckUpgradeListener;
import com.aldemex.plugin.update.manager.DownloadInstallManager;
import com.aldemex.plugin.update.manager.MCCUpdateManager;
import com.aldemex.plugin.update.manager.UpdateManager;
import com.aldemex.plugin.update.manager.UpdateTools;
import com.aldemex.plugin.update.module.UpdateLocalInfo;
import com.aldemex.plugin.update.module.UpdateServerInfo;
import com.aldemex.plugin.update.util.MCCUpateConstant;
import com.aldemex.plugin.update.util.SharedPreferencesHelper;
import com.aldemex.plugin.update.util.UpdateFileCache;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@WeexModule(name = "mcc_updateModule")
public class UpdateModule extends WXModule {

    private Context context;
    /**
     * Set only by the define-mode check in checkVersion, including to null when no upgrade is
     * available; performVersionUpgrade refuses to run while it is null.
     */
    private UpdateServerInfo upgradeInfo;


    public void setContext(Context context) {
        this.context = context;
    }


    public Context getContext(){
        // A context supplied through setContext takes precedence; otherwise the Weex instance's
        // context is used.
        return this.context == null ? mWXSDKInstance.getContext() : this.context;
    }

    @JSMethod(uiThread = true)
    public void initUpdate(String params, JSCallback callBack) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString yields an empty string for a missing key, so absent fields reach the
            // builder as empty strings.
            String appKey = jsonObject.optString("appId");
            String version = jsonObject.optString("version");
            String serverType = jsonObject.optString("serverType");
            String evnType = jsonObject.optString("envType");
            String versionLock = jsonObject.optString("versionLock");
            // getBoolean throws when isDefine is missing or not a boolean, which sends the whole
            // method to the catch below before the builder is touched.
            boolean isDefine = jsonObject.getBoolean("isDefine");

            // Version falls back from the given value to the installed package's versionName, and
            // then to "1.0.0" at the builder call.
            if (TextUtils.isEmpty(version)) {
                // 获取 VersionName
                try {
                    version = getContext().getApplicationContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Debug is switched on here regardless of the JSON.
            MCCUpdateBuilder.newBuilder(getContext())
                    .setAppId(appKey)
                    .setVersion(TextUtils.isEmpty(version)?"1.0.0":version)
                    .setDebug(true)
                    .setVersionLock(versionLock)
                    .setUpdateServerType(serverType)
                    .setPackageEnvType(evnType)
                    .setDefine(isDefine);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @JSMethod(uiThread = true)
    public void checkVersion(final JSCallback callback)
    {
        // Called from JS, so no install callback is passed; in non-define mode
        // MCCUpdateManager.checkVersion then receives null.
        checkVersion(callback, null);
    }

    public void checkVersion(final JSCallback callback, final MCCInstallCallback installCallback)
    {
        try {

            MCCUpdateBuilder mBuilder = MCCUpdateBuilder.getBuilder();
            // isDefine decides who handles the result: true reports the server answer to JS and
            // leaves installing to performVersionUpgrade, while false hands the whole check, with
            // installCallback, to MCCUpdateManager.checkVersion and never calls the JS callback.
            if (mBuilder.isDefine()){
                MCCUpdateManager.onlyCheckVersion(getContext(), mBuilder.build(), new MccCheckUpgradeListener() {
                    @Override
                    public void onCheckUpgrade(UpdateServerInfo upgradeInfo) {
                        UpdateModule.this.upgradeInfo = upgradeInfo;
                        try {
                            if (callback != null) {
                                JSResponseInfo responseInfo = new JSResponseInfo();
                                // A null result means no upgrade; the response then carries only
                                // the message, with no fields added to data.
                                if (upgradeInfo == null)
                                    responseInfo.msg = "无需升级";// 不需升级时返回
                                else{
                                    responseInfo.data.put("info", upgradeInfo.getInfo());
                                    responseInfo.data.put("updateHints", upgradeInfo.getUpdateHints());
                                    responseInfo.data.put("version", upgradeInfo.getVersion());
                                    responseInfo.data.put("appUrl", upgradeInfo.getAppUrl());
                                    responseInfo.data.put("pkgMD5", upgradeInfo.getPkgMD5());
                                    responseInfo.data.put("pkgType", upgradeInfo.getPkgType());
                                    responseInfo.data.put("id", upgradeInfo.getId());
                                    responseInfo.data.put("updated", upgradeInfo.isUpdated());
                                    responseInfo.data.put("pkgFileSize", upgradeInfo.getPkgFileSize());
                                    responseInfo.data.put("method", upgradeInfo.getMethod());
                                    responseInfo.data.put("strategyTrigger", upgradeInfo.getStrategyTrigger());
                                    responseInfo.data.put("completeTrigger", upgradeInfo.getCompleteTrigger());
                                    responseInfo.data.put("networkRequire", upgradeInfo.getNetworkRequire());
                                }
                                // invoke, not invokeAndKeepAlive, so the JS callback is released
                                // after this single answer; an exception while building the answer
                                // is swallowed and JS then gets nothing.
                                callback.invoke(responseInfo.toString());
                            }
                        }catch (Exception e){
                        }
                    }
                });
            }else {
                MCCUpdateManager.checkVersion(getContext(), mBuilder.build(), installCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @JSMethod(uiThread = true)
    public void getSpecificVersionInfoList(String params, final JSCallback callback){
        // All three JS entry points share getVersionInfoList unchanged, so any difference between
        // specific, interval and after-version queries must come from params itself.
        getVersionInfoList(params, callback);
    }

    @JSMethod(uiThread = true)
    public void getIntervalVersionInfoList(String params, final JSCallback callback){
        getVersionInfoList(params, callback);
    }

    @JSMethod(uiThread = true)
    public void getAfterVersionInfoList(String params, final JSCallback callback){
        getVersionInfoList(params, callback);
    }


    public void getVersionInfoList(String params, final JSCallback callback){
        try {
            MCCUpdateManager.getVersionInfoList(params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {

                        // The server JSON is edited in place: code is set to 0, ret and errorCode
                        // are removed, and the rest goes to JS as a string. A body that fails to
                        // parse is reported to JS with code 1.
                        JSONObject jsonObject = new JSONObject(response.body());
                        jsonObject.put("code", 0);
                        jsonObject.remove("ret");
                        jsonObject.remove("errorCode");
                        callback.invoke(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        JSResponseInfo jsResponseInfo = new JSResponseInfo();
                        jsResponseInfo.code = 1;
                        jsResponseInfo.msg = "数据解析失败";
                        callback.invoke(jsResponseInfo.toString());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // An HTTP error status (e.g. an error page) or a network failure is also
                    // reported to JS with code 1.
                    JSResponseInfo jsResponseInfo = new JSResponseInfo();
                    jsResponseInfo.code = 1;
                    jsResponseInfo.msg = "请求失败";
                    callback.invoke(jsResponseInfo.toString());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * @param callback
     *  进度 data= progress:
     * completedUnitCount:
     * totalUnitCount:
     *   安装成功回调code：0  失败回调code:1
     */
    @JSMethod(uiThread = true)
    public void performVersionUpgrade(final JSCallback callback){
        try{
            // Without a prior define-mode checkVersion the call only logs and returns, and JS
            // receives no reply.
            if (upgradeInfo == null){
                Log.e("UpdateModule", "请先检查版本，再执行安装");
                return;
            }
            final MCCUpdateBuilder mBuilder = MCCUpdateBuilder.getBuilder();

            String fileName;
            // The MD5 names the downloaded file, so the same package maps to the same path;
            // without an MD5 a millisecond timestamp is used.
            if (TextUtils.isEmpty(upgradeInfo.getPkgMD5())){
                fileName = String.valueOf(System.currentTimeMillis());
            }else {
                fileName = upgradeInfo.getPkgMD5();
            }

            UpdateLocalInfo mInstallInfo = new UpdateLocalInfo();
            String remotePath = upgradeInfo.getAppUrl();

            mInstallInfo.setRemotePath(remotePath);
            // 生成本地文件路径：字符串由下载本地目录+MD5(或时间戳)+文件格式组成
            StringBuilder loclPathBuilder = new StringBuilder();
            loclPathBuilder.append(UpdateFileCache.getAppPackageDownloadDir(getContext()))
                    .append(File.separator).append(fileName);
            // Only .zip and .apk endings are copied to the local name: MD5 "a1" with a URL ending
            // in "pkg.zip" gives <download dir>/a1.zip, while a URL with any other ending gives a
            // name with no extension.
            if (remotePath.endsWith(".zip")) loclPathBuilder.append(".zip");
            else if (remotePath.endsWith(".apk"))  loclPathBuilder.append(".apk");

            mInstallInfo.setLocalPath(loclPathBuilder.toString());
            // Each upgrade record starts in the not-downloaded status; downloadFail later
            // overwrites it with FILE_STATUS_DOWNLOAD_FAIL.
            mInstallInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_NO_DOWNLOAD);

            // 更新说明
            mInstallInfo.setUpdateContent(upgradeInfo.getUpdateHints());
            // 从服务下载的新安装的插件版本号
            mInstallInfo.setNewVersion(upgradeInfo.getVersion());
            // 上一次旧的热包版本号
            mInstallInfo.setPreVersion(mBuilder.build().getAppVersion());
            mInstallInfo.setWidgetInstallPath(mBuilder.build().getUnzipLocalPath());
            // 初始化此次安装的状态
            mInstallInfo.setIsInstall(false);
            // 热包MD5
            mInstallInfo.setMd5(upgradeInfo.getPkgMD5());

            // 更新方式
            mInstallInfo.setUpdateType(upgradeInfo.getMethod());
            // 完成触发安装类型
            mInstallInfo.setInstallType(upgradeInfo.getCompleteTrigger());
            // 下载网络环境
            mInstallInfo.setDownloadNetType(upgradeInfo.getNetworkRequire());

            // 包类型， 0：apk, 1: jsBundle
            String TYPE_WEEX = "1";
            String TYPE_NATIVE = "0";
            // Any other type returns before saveUpdateLocalInfo, so nothing is persisted and JS
            // receives no reply.
            if (TYPE_WEEX.equals(upgradeInfo.getPkgType())){
                mInstallInfo.setPkgType(MCCUpateConstant.UPGRADE_PACKAGE_TYPE_WEEX);
            }else if (TYPE_NATIVE.equals(upgradeInfo.getPkgType())){
                mInstallInfo.setPkgType(MCCUpateConstant.UPGRADE_PACKAGE_TYPE_NATIVE);
            }else {
                // 如果都不属于，则停止安装逻辑
                return;
            }

            final long pkgFileSize = upgradeInfo.getPkgFileSize();
            // The server's declared size, not the total reported during download, is the divisor
            // for the progress below.
            mInstallInfo.setFileSize(pkgFileSize);
            // 保存数据管理信息
            UpdateTools.saveUpdateLocalInfo(getContext(), mInstallInfo);

            // The callback is registered on UpdateManager.getInstance() before downloadAndInstall
            // starts, and it answers through invokeAndKeepAlive so that progress and the final
            // result all reach the same JS callback.
            UpdateManager.getInstance().setInstallWidgetCallback(new MCCInstallCallback() {
                // Holds the last reported percentage; it starts at 0, so a first progress of 0% is
                // never sent.
                int preDownloadApkProgress = 0;
                @Override
                public void installComplete(UpdateLocalInfo downloadApkData) {
                    try {
                        // 保存上次安装版本号
                        SharedPreferencesHelper.getInstance(UpdateModule.this.getContext());
                        SharedPreferencesHelper.saveLastVersion(
                                UpdateModule.this.getContext(),
                                downloadApkData.getNewVersion()
                        );

                        JSResponseInfo jsResponseInfo = new JSResponseInfo();
                        jsResponseInfo.code = 0;
                        jsResponseInfo.msg = "安装成功";
                        // installComplete and installNative both report code 0 with the same
                        // message; only installComplete records the new version as the last
                        // installed one.
                        callback.invokeAndKeepAlive(jsResponseInfo.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void stopInstall(UpdateLocalInfo stopDownloadInfo) {
                }

                @Override
                public void installNative(UpdateLocalInfo downloadApkData) {
                    try {
                        JSResponseInfo jsResponseInfo = new JSResponseInfo();
                        jsResponseInfo.code = 0;
                        jsResponseInfo.msg = "安装成功";
                        callback.invokeAndKeepAlive(jsResponseInfo.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void downloadFail(UpdateLocalInfo downloadFailInfo) {
                    try {
                        JSResponseInfo jsResponseInfo = new JSResponseInfo();
                        jsResponseInfo.code = 1;
                        jsResponseInfo.msg = "下载或MD5校验失败";
                        callback.invokeAndKeepAlive(jsResponseInfo.toString());

                        // JS is answered before the saved record is marked failed, so an error
                        // while saving still leaves JS informed.
                        downloadFailInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_DOWNLOAD_FAIL);
                        // 下载失败，更新本地数据信息
                        UpdateTools.saveUpdateLocalInfo(UpdateModule.this.getContext(), downloadFailInfo);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void downloadProgress(long count, long total) {
                    try {
                        // A size of 0 would make the long division below throw
                        // ArithmeticException, so no progress is reported at all for such
                        // packages.
                        if (pkgFileSize == 0)  return;
                        // 根据已下载大小与包大小计算下载进度
                        int progress = (int) (count * 100 / pkgFileSize);

                        // Only changes are sent, so many small chunks within the same percent
                        // produce a single message.
                        if (preDownloadApkProgress != progress) {
                            preDownloadApkProgress = progress;
                            JSResponseInfo jsResponseInfo = new JSResponseInfo();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("progress",progress);
                            jsonObject.put("completedUnitCount",count);
                            jsonObject.put("totalUnitCount",total);

                            jsResponseInfo.data = jsonObject;
                            callback.invokeAndKeepAlive(jsResponseInfo.toString());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Download and install run through DownloadInstallManager, and their outcome reaches
            // JS through the callback registered above.
            DownloadInstallManager.downloadAndInstall(getContext(), mInstallInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
