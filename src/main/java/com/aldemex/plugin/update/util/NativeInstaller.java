/*
 * Opens the system package installer for an APK path, doing nothing when the file is absent.
 */
package com.aldemex.plugin.update.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

public class NativeInstaller {

    //安装本地APK，用于原生安装
    public static void installApp(Context context, String path) {
        // FileProvider authority; it must match the authority declared for the provider, or
        // getUriForFile throws.
        String applicationId = context.getApplicationInfo().packageName + ".mcc.update.provider";
        Logger.i("安装包路径：" + path);
        File appFile = new File(path);
        if (appFile.exists()) {
            // 文件权限
            try {
                // Mode 604 gives the owner read/write and others read, so the installer can read
                // the file through a plain file URI; exec is not waited on and a failure is only
                // printed.
                String[] command = {"chmod", "604", path};
                Runtime runtime = Runtime.getRuntime();
                runtime.exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uriTemp;
            String type = "application/vnd.android.package-archive";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uriTemp = Uri.fromFile(appFile);
            } else {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uriTemp = FileProvider.getUriForFile(context,
                        applicationId, appFile);
            }
            intent.setDataAndType(uriTemp, type);
            // Required because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
