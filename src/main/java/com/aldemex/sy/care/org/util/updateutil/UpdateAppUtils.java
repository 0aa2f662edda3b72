package com.aldemex.sy.care.org.util.updateutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

/**
 * The app's own updater. update() compares serverVersionName with the installed version name and,
 * when the server's is newer, asks the user to update. DOWNLOAD_BY_APP downloads the APK with the
 * system DownloadManager and opens the installer when it is done; any other value opens apkPath
 * in the browser. A forced update cannot be declined.
 */
public class UpdateAppUtils {
    public static final int CHECK_BY_VERSION_NAME = 1001;
    public static final int DOWNLOAD_BY_APP = 1003;

    private Activity mActivity;
    private int mCheckBy = CHECK_BY_VERSION_NAME;
    private String mServerVersionName;
    private int mDownloadBy = DOWNLOAD_BY_APP;
    private boolean mShowNotification = true;
    private String mApkPath;
    private boolean mIsForce;

    private UpdateAppUtils(Activity activity) {
        this.mActivity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /**
     * Only CHECK_BY_VERSION_NAME is supported: the server gives a version name.
     */
    public UpdateAppUtils checkBy(int checkBy) {
        this.mCheckBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.mServerVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        this.mDownloadBy = downloadBy;
        return this;
    }

    public UpdateAppUtils showNotification(boolean showNotification) {
        this.mShowNotification = showNotification;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.mApkPath = apkPath;
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        this.mIsForce = isForce;
        return this;
    }

    public void update() {
        String localVersionName = getLocalVersionName();
        if (mCheckBy != CHECK_BY_VERSION_NAME || TextUtils.isEmpty(mServerVersionName)
                || compareVersion(mServerVersionName, localVersionName) <= 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + mServerVersionName + (mIsForce ? "\n当前版本已停止使用，请更新后继续使用" : ""))
                .setCancelable(!mIsForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDownloadBy == DOWNLOAD_BY_APP) {
                            downloadByApp();
                        } else {
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mApkPath)));
                        }
                    }
                });
        if (!mIsForce) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }

    private void downloadByApp() {
        final Context context = mActivity.getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mApkPath)));
            return;
        }
        final File apk = new File(dir, "update_" + mServerVersionName + ".apk");
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mApkPath));
        request.setTitle("下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(mShowNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationUri(Uri.fromFile(apk));
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                if (apk.exists() && apk.length() > 0) {
                    install(context, apk);
                } else {
                    Toast.makeText(context, "下载升级包失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        Toast.makeText(mActivity, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the one PreparePublishFragment uses for its FileProvider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String getLocalVersionName() {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted version names number by number ("1.41.10" is newer than "1.41.9"); a missing
     * or non-numeric part counts as 0. Positive when v1 is newer.
     */
    private static int compareVersion(String v1, String v2) {
        if (TextUtils.isEmpty(v2)) {
            return 1;
        }
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
