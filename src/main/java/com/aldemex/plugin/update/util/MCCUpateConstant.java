/*
 * Constants shared by the update module: update, package, network, install and file-status codes,
 * server base URLs and API paths, and the broadcast actions and intent keys that link the download
 * to CheckVersionDialog.
 */
package com.aldemex.plugin.update.util;

public class MCCUpateConstant {
    /**
     * 用户强制更新
     */
    public static final int UPDATE_TYPE_FORCE = 0;
    /**
     * 用户选择更新
     */
    public static final int UPDATE_TYPE_NOTIFY = 1;
    /**
     * 用户静默更新
     */
    public static final int UPDATE_TYPE_SILENCE = 2;

    /**
     * Relative API paths without a leading slash; each server base URL below ends with one.
     */
    public static final String GET_VERSION_INFO = "appVersion/getVersionInfoList";

    public static final String CHECK_UPDATE_URL = "appservice/appVersion/checkUpdate";

    public final static String RELEASE_SERVER = "http://update-server.example/";
    public final static String PREP_SERVER = "http://203.0.113.10/";
    public final static String TEST_SERVER = "http://203.0.113.20/";

    /**
     * Int extra carrying percent progress in ACTION_DOWNLOAD_PROGRESS; CheckVersionDialog falls
     * back to its current bar value if it is absent.
     */
    public static final String KEY_PROGRESS = "KEY_PROGRESS";
    /**
     * Local broadcast actions that CheckVersionDialog listens for only while a forced update is
     * downloading.
     */
    public static final String ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS";
    public static final String ACTION_DOWNLOAD_FAIL = "ACTION_DOWNLOAD_FAIL";
    public static final String ACTION_CLOSE_DIALOG = "ACTION_CLOSE_DIALOG";

    /**
     * Intent extra holding a Bundle, and the key of the UpdateLocalInfo parcelable inside it, both
     * read in CheckVersionDialog.onCreate.
     */
    public static final String KEY_PARAMS_BUNDLE = "KEY_PARAMS_BUNDLE";
    public static final String KEY_UPGRADE_PACKAGE_INF0 = "KEY_UPGRADE_PACKAGE_INF0";
    /**
     * 升级包类型：1：native apk
     */
    public static final int UPGRADE_PACKAGE_TYPE_NATIVE = 1;
    /**
     * 升级包类型：2：weex
     */
    public static final int UPGRADE_PACKAGE_TYPE_WEEX = 2;

    /**
     * 下载的所有网络环境都允许下载
     */
    public static final int DOWNLOAD_NET_ALL = 0;

    /**
     * 只允许下载wifi
     */
    public static final int DOWNLOAD_NET_ONLY_WIFI = 1;

    /**
     * 只允许下载wifi和4g
     */
    public static final int DOWNLOAD_NET_ONLY_4G = 2;

    /**
     * 安装类型：0:下次启动安装
     */
    public static final int INSTALL_TYPE_NEXT_START = 0;
    /**
     * 安装类型：1:立即安装
     */
    public static final int INSTALL_TYPE_NOW = 1;
    /**
     * 未下载
     */
    public static final int FILE_STATUS_NO_DOWNLOAD = 0;
    /**
     * 下载中
     */
    public static final int FILE_STATUS_DOWNLOADING = 1;
    /**
     * 下载完成
     */
    public static final int FILE_STATUS_DOWNLOAD_OVER = 2;
    /**
     * 下载失败
     */
    public static final int FILE_STATUS_DOWNLOAD_FAIL = -1;

}
