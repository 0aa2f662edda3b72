/*
 * Downloads an upgrade package, verifies it, reports progress through a notification and local
 * broadcasts, then installs it. downloadAndInstall saves the record as downloading and queues the
 * file with MccDownloadExecutor, and the anonymous FileCallback drives the rest. On success the
 * MD5 is checked, and downloadComplete saves the finished state and calls installUpgradePackage,
 * which sends ACTION_CLOSE_DIALOG on every path. The notification and its manager are static
 * fields, so all downloads share one notification ID. The install callback is read from the
 * UpdateManager singleton each time it is needed rather than being captured.
 */
package com.aldemex.plugin.update.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.orhanobut.logger.Logger;
import com.aldemex.plugin.update.R;
import com.aldemex.plugin.update.download.MccDownloadExecutor;
import com.aldemex.plugin.update.impl.MCCInstallCallback;
import com.aldemex.plugin.update.module.UpdateLocalInfo;
import com.aldemex.plugin.update.net.FileCallback;
import com.aldemex.plugin.update.util.MCCUpateConstant;
import com.aldemex.plugin.update.util.MCCUpdateUtils;

import java.io.File;

import okhttp3.Response;

/**
 * <p>Description  : [下载、安装].<br/>
 */
public class DownloadInstallManager {


    /**
     * Last built notification, rebuilt on every percent step and shared by all downloads because
     * it is static.
     */
    private static Notification notification;
    private static final int NOTIFICATION_ID = 8888;
    private static final String NOTIFICATION_CHANNEL_ID = "aldemex_update_notification_channel_id";
    private static final String NOTIFICATION_CHANNEL_NAME = "aldemex_update_notification_channel_name";
    /**
     * Set by the first createDownloadNotification call; until then closeNotification does nothing.
     */
    private static NotificationManager notificationManager;

    /**
     * The record is saved with the downloading status before the transfer is queued, and the
     * callbacks below keep changing and saving this same record object.
     */
    public static void downloadAndInstall(final Context context, final UpdateLocalInfo updateLocalInfo) {
        Logger.i("downloadFile 下载升级的安装包 升级版本:" + updateLocalInfo.getNewVersion() + " 当前版本：" + updateLocalInfo.getPreVersion() +
                " 下载状态:" + updateLocalInfo.getDownloadStatus());
        updateLocalInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_DOWNLOADING);
        UpdateTools.saveUpdateLocalInfo(context, updateLocalInfo);
        MccDownloadExecutor.getInstance().addDownloadFile(false, updateLocalInfo.getRemotePath(), updateLocalInfo.getFileSize(), updateLocalInfo.getLocalPath(), new FileCallback() {
            // Last whole percentage reported; only a change in percent triggers the callback, the
            // notification rebuild and the broadcast, so at most about one update per percent is
            // sent.
            int preDownloadApkProgress = 0;

            @Override
            public void beforeDownload() {
                // Reset to 0 so an initial 0% notification and broadcast appear before any bytes
                // arrive.
                preDownloadApkProgress = 0;
                createDownloadNotification(context, updateLocalInfo, preDownloadApkProgress);
                Intent downloadIntent = new Intent("ACTION_DOWNLOAD_PROGRESS");
                downloadIntent.putExtra("KEY_PROGRESS", preDownloadApkProgress);
                LocalBroadcastManager.getInstance(context).sendBroadcast(downloadIntent);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response response) {
                // The MD5 is computed over the whole file at the local path.
                String apkMd5 = MCCUpdateUtils.getFileMD5(new File(updateLocalInfo.getLocalPath()));
                Logger.i("downloadFile 下载完成 MD5:" + updateLocalInfo.getMd5() + " 本地MD5：" + apkMd5 + " length：" + new File(updateLocalInfo.getLocalPath()).length());
                // A null or empty expected MD5 skips verification and the file is accepted; only a
                // non-empty mismatch fails, and it reuses onError with what -1, so status,
                // broadcasts and callback match a network failure.
                if (!TextUtils.isEmpty(updateLocalInfo.getMd5()) && !updateLocalInfo.getMd5().equals(apkMd5)) {
                    //下载完成后，MD5校验失败，通知失败
                    onError(-1, 0, new Exception("下载的安装包不完整"));
                } else {
                    downloadComplete(context, updateLocalInfo);
                    // Closed only after downloadComplete has already started the install.
                    closeNotification();
                }
            }

            @Override
            public boolean onError(int what, int errorCode, Exception e) {

                // Failure path: a broadcast carrying the message, then the record saved as
                // DOWNLOAD_FAIL, a generic fail broadcast, the install callback and the
                // notification closed.
                Logger.i("downloadFile 下载失败:" + e.getMessage());
                e.printStackTrace();
                Intent intent = new Intent("MCC_DOWNLOAD_TEST_FAIL");
                // A null exception message is replaced by fixed text so the extra is never null.
                intent.putExtra("msg", e.getMessage() == null ? "e.getMessage() is null" : e.getMessage());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                //更新本地数据库状态
                updateLocalInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_DOWNLOAD_FAIL);
                UpdateTools.saveUpdateLocalInfo(context, updateLocalInfo);
                //发送广播
                Intent downloadFail = new Intent("ACTION_DOWNLOAD_FAIL");
                LocalBroadcastManager.getInstance(context).sendBroadcast(downloadFail);
                //回调
                MCCInstallCallback callback = UpdateManager.getInstance().getInstallWidgetCallback();
                Logger.i("更新回调，callback:" + callback);
                if (callback != null) {
                    callback.downloadFail(updateLocalInfo);
                }
                closeNotification();
                return false;
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize) {

                Logger.i("downloadProgress currentSize：" + currentSize + " " + totalSize);
                // A zero total would divide by zero, so such progress events are dropped.
                if (0 == totalSize) {
                    return;
                }
                // Computed in long before narrowing: 512 of 2048 bytes gives 51200 / 2048 = 25;
                // integer division floors, so 100 appears only when current equals total.
                Integer progress = Integer.valueOf((int) (currentSize * 100 / totalSize));
                //回调进度
                if (preDownloadApkProgress != progress) {
                    MCCInstallCallback callback = UpdateManager.getInstance().getInstallWidgetCallback();
                    if (callback != null) {
                        // The callback gets raw byte counts, not the percentage.
                        callback.downloadProgress(currentSize, totalSize);
                    }
                    preDownloadApkProgress = progress;
                    createDownloadNotification(context, updateLocalInfo, preDownloadApkProgress);
                    Intent downloadIntent = new Intent("ACTION_DOWNLOAD_PROGRESS");
                    downloadIntent.putExtra("KEY_PROGRESS", preDownloadApkProgress);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(downloadIntent);
                }


            }

        });


    }

    /**
     * Marks the package as downloaded but not installed and persists it after the database reset,
     * then tries to install it at once.
     */
    public static void downloadComplete(Context context, UpdateLocalInfo updateLocalInfo) {
        updateLocalInfo.setDownloadStatus(MCCUpateConstant.FILE_STATUS_DOWNLOAD_OVER);
        updateLocalInfo.setIsInstall(false);
        UpdateTools.resetUpdateDatabase(context);
        UpdateTools.saveUpdateLocalInfo(context, updateLocalInfo);
        UpdateTools.getLastVersionInstallable(context);
        installUpgradePackage(context, updateLocalInfo);
    }

    /**
     * 清除当前通知
     */
    private static void closeNotification() {
        // Guarded because there is nothing to cancel until createDownloadNotification has run.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later the channel is deleted as well, so it exists only while a
                // download notification is shown; the next createDownloadNotification call
                // recreates it.
                notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID);
            }
        }
    }


    private static void createDownloadNotification(Context context, UpdateLocalInfo updateInfo, int progress) {

        // Kept in a static field so closeNotification can cancel later without a Context.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating the same channel ID on each call updates the existing channel rather
            // than adding a second one.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle("准备下载...")
                    .setContentText("准备下载...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setAutoCancel(true)
                    .build();
            // ONLY_ALERT_ONCE keeps repeated notify calls with the same ID from alerting again at
            // each percent.
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        } else {
            notification = new Notification();
            notification.icon = context.getApplicationInfo().icon;
            notification.tickerText = "准备下载...";
            notification.when = System.currentTimeMillis();
            // Below O the notification cannot be cleared by the user while downloading;
            // closeNotification removes it.
            notification.flags = Notification.FLAG_NO_CLEAR;
        }

        // The custom layout shows the app icon, a fixed title, a 0–100 bar and the percent text;
        // for example, 25 gives a quarter-filled bar and "25%".
        RemoteViews updateRemoteViews = new RemoteViews(context.getPackageName(), R.layout.update_notification_download);
        updateRemoteViews.setImageViewResource(R.id.icon_iv, context.getApplicationInfo().icon);
        String title = "正在下载中";
        updateRemoteViews.setTextViewText(R.id.title_tv, title);
        updateRemoteViews.setProgressBar(R.id.progress_pb, 100, progress, false);
        updateRemoteViews.setTextViewText(R.id.content_tv, progress + "%");
        // The notification's view is set to the custom layout.
        notification.contentView = updateRemoteViews;

        //发送消息
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private static void createDownloadNotification(UpdateLocalInfo updateInfo, int progress) {
    }

    /**
     * 安装升级包
     */
    public static void installUpgradePackage(Context context, UpdateLocalInfo updateLocalInfo) {
        // Reads the callback registered through setInstallWidgetCallback, as checkVersion does.
        MCCInstallCallback callback = UpdateManager.getInstance().getInstallWidgetCallback();
        installUpgradePackage(context, updateLocalInfo, callback);
    }

    public static void installUpgradePackage(Context context, UpdateLocalInfo updateLocalInfo, MCCInstallCallback callback) {
        try {
            // Patch packages flagged to install on next start are not installed now: the callback
            // gets stopInstall and the method returns, yet the finally block still sends the close
            // broadcast.
            if (updateLocalInfo.isPatch() && updateLocalInfo.isInstallNextStart()) {
                if (callback != null) {
                    callback.stopInstall(updateLocalInfo);
                }
                return;
            }
            UpdateTools.install(context, updateLocalInfo, callback);
            // The reset runs only if install returns normally; if it throws, the exception
            // propagates after the broadcast.
            UpdateTools.resetUpdateDatabase(context);
        } finally {
            Logger.i("发送关闭更新框广播");
            // Sent on every path, including the early return and any exception.
            Intent intent = new Intent("ACTION_CLOSE_DIALOG");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
