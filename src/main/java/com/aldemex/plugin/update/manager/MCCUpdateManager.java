/*
 * Public entry points for checking for an app upgrade and acting on the result. checkVersion
 * validates the initiator, registers the install callback and a prompter on the UpdateManager
 * singleton, and starts the check. The prompter's update goes to updateCallback when a dialog is
 * wanted, and to the listener when one is given. updateCallback finds or creates the stored record
 * for the server's version, then either downloads silently through DownloadInstallManager or opens
 * CheckVersionDialog. installUpgradePackage installs a package that is already downloaded, and
 * getVersionInfoList posts a separate version-list request.
 */
package com.aldemex.plugin.update.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.aldemex.http.VKHttp;
import com.aldemex.http.callback.Callback;
import com.aldemex.plugin.update.entry.MCCUpdateBuilder;
import com.aldemex.plugin.update.entry.UpdateInitiator;
import com.aldemex.plugin.update.impl.IUpdatePrompter;
import com.aldemex.plugin.update.impl.MCCInstallCallback;
import com.aldemex.plugin.update.impl.MccCheckUpgradeListener;
import com.aldemex.plugin.update.module.UpdateLocalInfo;
import com.aldemex.plugin.update.module.UpdateServerInfo;
import com.aldemex.plugin.update.ui.CheckVersionDialog;
import com.aldemex.plugin.update.util.MCCUpateConstant;
import com.aldemex.plugin.update.util.UpdateFileCache;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MCCUpdateManager {

    /**
     * 安装最新的可安装升级包
     */
    public static UpdateLocalInfo installUpgradePackage(Context context) {

        //查询最新版本
        UpdateLocalInfo lastVersionInstallable = UpdateTools.getLastVersionInstallable(context);
        Logger.i("检查安装包是否已安装，是否有未安装的：" + lastVersionInstallable);
        // Null means no downloaded package is waiting; otherwise it is installed with no callback,
        // so no completion notice is sent.
        if (lastVersionInstallable == null) {
            return null;
        } else {

            // Unlike DownloadInstallManager, this path has no patch or install-next-start check
            // and sends no close-dialog broadcast.
            UpdateTools.install(context, lastVersionInstallable, null);
            UpdateTools.resetUpdateDatabase(context);

            return lastVersionInstallable;
        }


    }

    /**
     * 检查新版本 并且弹窗选择是否更新
     *
     * @param callback  更新时的回调
     */
    public static void checkVersion(Context context, UpdateInitiator initiator, MCCInstallCallback callback) {
        // Dialog enabled, no listener.
        checkVersion(context, true, initiator, callback, null);
    }

    /**
     * 只检查新版本信息，不显示弹窗
     *
     * @param listener  获取更新信息
     */
    public static void onlyCheckVersion(Context context, UpdateInitiator initiator, MccCheckUpgradeListener listener) {
        // No dialog and a null install callback, so results reach only the listener.
        checkVersion(context, false, initiator, null, listener);
    }


    public static void checkVersion(final Context context, final boolean showUpdateDialog, final UpdateInitiator initiator, MCCInstallCallback callback, final MccCheckUpgradeListener listener) {
        // With an invalid config the method logs and returns: no request is made and neither the
        // callback nor the listener is invoked.
        if (!initiator.configIsValid()) {
            Logger.t("mccUpdateTag").e("！！！！！！！！检查新版本配置错误！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！请检查appId，appVersion,updateServerType，packageEnvType");
            return;
        }
        Logger.i("检查新版本:" + initiator.toJsonString() + "\nURL:" + initiator.getServerUrl());
        // The callback and prompter go onto the shared singleton before check runs;
        // DownloadInstallManager later reads the callback from there.
        UpdateManager.getInstance()
                .setInstallWidgetCallback(callback)
                .setPrompter(new IUpdatePrompter() {
                    @Override
                    public void update(UpdateServerInfo info) {
                        // The dialog path runs first, so with both enabled the listener hears only
                        // after the record has been saved and the download or dialog has started.
                        if (showUpdateDialog) {
                            updateCallback(context, info, initiator);
                        }
                        if (listener != null) {
                            listener.onCheckUpgrade(info);
                        }
                    }

                    @Override
                    public void ignore() {
                        if (listener != null) {
                            // Ignore reaches the listener as a null result.
                            listener.onCheckUpgrade(null);
                        }
                    }
                }).check(initiator);
    }

    public static void getVersionInfoList(String json, Callback callback) {
        try {
            // The caller's JSON is extended with appId, platform and envType, and put overwrites
            // any keys with the same names.
            JSONObject jsonObj = new JSONObject(json);
            jsonObj.put("appId", MCCUpdateBuilder.getBuilder().build().getAppId());
            jsonObj.put("platform", "android");
            jsonObj.put("envType", MCCUpdateBuilder.envTypeString);

            // The path is appended directly, so serverDomain needs its trailing slash.
            String url = MCCUpdateBuilder.serverDomain + "appVersion/getVersionInfoList";
            RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
            // The body is the JSON text sent with a JSON media type.
            VKHttp.post(url).upRequestBody(requestBody).execute(callback);
        } catch (JSONException e) {
            // On malformed input only the stack trace is printed, and the callback is never
            // invoked.
            e.printStackTrace();
        }
    }

    private static void updateCallback(Context context, UpdateServerInfo info, UpdateInitiator initiator) {

        String version = info.getVersion();
        // Records are keyed by version; an existing record is reused as stored, without refreshing
        // its fields from info.
        UpdateLocalInfo updateLocalInfo = UpdateTools.getUpdateLocalInfo(context, version);
        //数据库无记录，新增
        if (updateLocalInfo == null) {
            // The file is named by the package MD5, or by the current time in milliseconds when
            // the server gives no MD5.
            String fileName;
            if (info.getPkgMD5() == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            } else {
                fileName = info.getPkgMD5();
            }
            StringBuilder saveLocalPath = new StringBuilder();
            saveLocalPath.append(UpdateFileCache.getAppPackageDownloadDir(context))
                    .append(File.separator)
                    .append(fileName);
            // The extension follows the URL: MD5 "ab12" with an .apk URL gives <dir>/ab12.apk, and
            // any other URL gets no extension.
            if (info.getAppUrl().endsWith(".zip")) {
                saveLocalPath.append(".zip");
            } else if (info.getAppUrl().endsWith(".apk")) {
                saveLocalPath.append(".apk");
            }
            Logger.i("升级包本地路径：" + saveLocalPath.toString());
            updateLocalInfo = new UpdateLocalInfo();
            updateLocalInfo.setRemotePath(info.getAppUrl());
            updateLocalInfo.setLocalPath(saveLocalPath.toString());
            updateLocalInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_NO_DOWNLOAD);
            updateLocalInfo.setUpdateContent(info.getUpdateHints());
            updateLocalInfo.setNewVersion(version);
            updateLocalInfo.setPreVersion(initiator.getAppVersion());
            updateLocalInfo.setWidgetInstallPath(initiator.getUnzipLocalPath());
            updateLocalInfo.setIsInstall(false);
            updateLocalInfo.setMd5(info.getPkgMD5());
            updateLocalInfo.setUpdateType(info.getMethod());
            updateLocalInfo.setInstallType(info.getCompleteTrigger());
            updateLocalInfo.setDownloadNetType(info.getNetworkRequire());
            // Patch packages are stored as the WEEX type and full updates as NATIVE; if neither
            // flag is set, the method returns without saving or prompting.
            if (info.isPatch()) {
                updateLocalInfo.setPkgType(MCCUpateConstant.UPGRADE_PACKAGE_TYPE_WEEX);
            } else if (info.isUpdated()) {
                updateLocalInfo.setPkgType(MCCUpateConstant.UPGRADE_PACKAGE_TYPE_NATIVE);
            } else {
                return;
            }
            UpdateTools.saveUpdateLocalInfo(context, updateLocalInfo);
        }
        // Silent updates skip the dialog and start downloading at once, for new and existing
        // records alike.
        if (updateLocalInfo.isSilenceUpdate()) {

            DownloadInstallManager.downloadAndInstall(context, updateLocalInfo);
        } else {
            showUpdateDialog(context, updateLocalInfo);
        }

    }

    private static void showUpdateDialog(Context context, UpdateLocalInfo updateLocalInfo) {
        Intent intent = new Intent(context, CheckVersionDialog.class);
        // NEW_TASK is needed when starting an Activity from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The record travels as a Parcelable inside a nested Bundle under these two keys.
        bundle.putParcelable("KEY_UPGRADE_PACKAGE_INF0", updateLocalInfo);
        intent.putExtra("KEY_PARAMS_BUNDLE", bundle);
        context.startActivity(intent);
    }
}
