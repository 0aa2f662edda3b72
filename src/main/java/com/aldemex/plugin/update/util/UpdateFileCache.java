/*
 * Builds paths under the app-private weex directory for downloaded packages and unpacked weex
 * widgets, and prunes that directory.
 */
package com.aldemex.plugin.update.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 本地Weex文件安装目录管理类
 */

public class UpdateFileCache {
    private static final String INSTALL_ROOT = "weex";
    public static final String WEEX_DIST_DIR = "dist";
    private static final String INSTALL_DIR = "widget"; //本地每个App Widget的默认安装地址

    /**
     * 获取升级应用文件的存储目录。一般路径为:
     * /data/data/应用包名/app_weex/
     *
     * @param context
     * @return
     */
    public static String getAppPackageDownloadDir(Context context) {
        // getDir creates app_weex in private app storage if it is missing, so this path exists on
        // return.
        return context.getDir(INSTALL_ROOT, Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * 获取Weex文件的存储目录。一般路径为:
     * /data/data/应用包名/app_weex/widget/
     *
     * @param context
     * @return
     */
    private static String getDefaultWeexInstallDir(Context context) {
        // Only builds the string; the widget folder is not created here.
        return context.getDir(INSTALL_ROOT, Context.MODE_PRIVATE).getAbsolutePath()
                + File.separator + INSTALL_DIR;
    }

    /**
     * 获取指定Weex文件的存储目录。一般路径为:
     * /data/data/应用包名/app_weex/widget/app标识/dist/
     *
     * @param context
     * @param appId weex app id
     * @return
     */
    public static String getDefaultAppWidgetLocalPath(Context context, String appId) throws Exception {
        // A null or empty appId throws; e.g. appId "abc" gives <app_weex>/widget/abc/dist.
        if (TextUtils.isEmpty(appId)) {
            throw new Exception("获取Weex文件本地存储时，appId为空");
        }
        return getDefaultWeexInstallDir(context)
                + File.separator + appId
                + File.separator + WEEX_DIST_DIR;
    }

    /**
     * 清理下载目录中的zip文件和过期的apk文件
     *
     * @param context
     * @param appId
     */
    public static void cleanCache(Context context, String appId) {
        try {
            int cleanDays = 1;
            String workingDir = getAppPackageDownloadDir(context);
            File workingDirFile = new File(workingDir);
            // A missing or non-directory root means there is nothing to clean.
            if (!workingDirFile.exists() || !workingDirFile.isDirectory()) {
                return;
            }
            File[] files = workingDirFile.listFiles();
            for (File file : files) {
                // Zip files go regardless of age, APKs only when older than one day, 24 * 3600000
                // = 86,400,000 ms. Matching is by name suffix alone, with no dot required.
                if (file.getName().endsWith("zip")) {
                    file.delete();
                } else if (file.getName().endsWith("apk")
                        && System.currentTimeMillis() - file.lastModified() > cleanDays * 24L * 3600000) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null listFiles result, is printed and cleaning stops there.
            e.printStackTrace();
        }
    }
}
