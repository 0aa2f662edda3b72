/*
 * Starts the app's update check and optional splash screen. init stores the root package name,
 * fills ConstantTools from BuildConfig, creates a Handler for failure toasts and starts a
 * background thread that configures UpdateModule, waits ten seconds and, when the default dialog
 * is in use, asks it to check versions. Install outcomes arrive on InstallCallback, which clears
 * the shared callback and, on a non-forced download failure, posts a message that the Handler
 * turns into a toast. onStartActivityCreate relies on packageName and ConstantTools being set, so
 * init must run first.
 */
package com.aldemex.ntv.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aldemex.ntv.core.utils.ResourceUtils;
import com.aldemex.plugin.update.UpdateModule;
import com.aldemex.plugin.update.impl.MCCInstallCallback;
import com.aldemex.plugin.update.module.UpdateLocalInfo;

import org.json.JSONObject;

public class NativeCoreManager {


    /**
     * Message code passed only from downloadFail to handleMsg.
     */
    private static final int WHAT_UPDATE_FAIL = 105;
    private static Handler updateHandler;
    /**
     * Read by the background thread: true means checkVersion is called with the callback; false is
     * sent as isDefine=true and checkVersion is skipped.
     */
    private static boolean isUseDefaultUpdate = true;//是否使用默认的升级弹窗
    private static String packageName;
    private static NativeCoreManager.InstallCallback installCallback;


    /**
     * 入口初始化原生升级组件
     *
     * @param packageName 应用根包名，用于反射获取其中的BuildConfig的字段值
     */
    public static void init(final Application application, String packageName, boolean isUseDefaultUpdate) {
        // Set before delegating so the update thread started below reads the new value.
        NativeCoreManager.isUseDefaultUpdate = isUseDefaultUpdate;

        init(application, packageName);
    }

    /**
     * 初始化原生升级组件
     *
     * @param packageName 应用根包名，用于反射获取其中的BuildConfig的字段值
     */
    @SuppressLint("HandlerLeak")
    public static void init(final Application application, String packageName) {

        NativeCoreManager.packageName = packageName;

        ConstantTools.getInstance(packageName);

        // The no-argument Handler binds to the looper of the calling thread, so init must be
        // called on a thread with a looper, such as the main thread, for the toast to be shown.
        updateHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (application != null){
                    handleMsg(application, msg);
                }
            }
        };
        //初始化升级组件
        new Thread() {
            @Override
            public void run() {
                initUpdate(application.getApplicationContext());
            }
        }.start();
    }


    /**
     * 启动页面创建时调用，配置了启动图时打开启动页
     */
    public static void onStartActivityCreate(Activity activity){
        int rId = ResourceUtils.getIdByName(activity.getApplicationContext(),packageName,"mipmap", "bg_splash");
        // parseBoolean is true only for "true" in any letter case; a null value, left when
        // reflection failed, gives false and skips the splash.
        if (rId > 0 && Boolean.parseBoolean(ConstantTools.isOpenIconAndSplash)) {
            Intent intent = new Intent(activity,SplashActivity.class);
            intent.putExtra("packageName",packageName);
            activity.startActivity(intent);
        }
    }

    private static void initUpdate(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", ConstantTools.mccId);
            String version = getAppVersionName(context);
            jsonObject.put("version", version);
            jsonObject.put("serverType", ConstantTools.updateServerEnv);
            jsonObject.put("envType", ConstantTools.packageEnv);  //根据环境，配置升级
            jsonObject.put("versionLock", ConstantTools.versionLock);  //是否锁定版本
            jsonObject.put("isDefine", !isUseDefaultUpdate);//是否自定义升级弹窗
            
            UpdateModule updateModule = new UpdateModule();
            updateModule.setContext(context);

            // Kept if an earlier check has not finished; the callback methods set it back to null
            // when an install ends or fails.
            if (installCallback == null) {
                installCallback = new NativeCoreManager.InstallCallback();
            }
            updateModule.initUpdate(jsonObject.toString(), null);
            // Blocks this background thread for ten seconds between initUpdate and the version
            // check.
            Thread.sleep(10 * 1000);
            if (isUseDefaultUpdate){
                updateModule.checkVersion(null, installCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleMsg(Context context, Message msg) {
        if (msg.what == WHAT_UPDATE_FAIL) {
            Toast.makeText(context, "下载升级包失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private static class InstallCallback implements MCCInstallCallback {
        @Override
        public void downloadProgress(long currentSize, long totalSize) {

        }

        @Override
        public void installComplete(UpdateLocalInfo updateLocalInfo) {
            installCallback = null;
        }

        @Override
        public void stopInstall(UpdateLocalInfo updateLocalInfo) {
            installCallback = null;
        }

        @Override
        public void installNative(UpdateLocalInfo result) {
            installCallback = null;
            Log.i("marvin", "安装升级包，关闭当前应用：" + android.os.Process.myPid());
        }

        @Override
        public void downloadFail(UpdateLocalInfo updateLocalInfo) {
            // A forced update gets no toast here.
            if (!updateLocalInfo.isForceUpdate()) {
                updateHandler.sendEmptyMessage(WHAT_UPDATE_FAIL);
            }
            installCallback = null;
        }
    }

    private static String getAppVersionName(Context context) {
        String versionName = null;
        String packageName = context.getPackageName();
        // Returns null for an empty package name, and also when the package lookup fails.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
