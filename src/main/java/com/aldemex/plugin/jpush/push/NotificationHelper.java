/*
 * Records JPush events in the local push store and announces them inside the app. Each public
 * entry point reads the fields JPush puts in the event bundle and saves them as a PushModel tagged
 * with an action type (1 arrival, 2 opened, 3 custom message) through PushDao.insertOrUpdate. It
 * then sends a local broadcast carrying the notification id. Opening a notification also checks
 * whether the app's process is in the foreground and, if not, starts AlphaActivity first. A null
 * bundle makes each entry point do nothing.
 */
package com.aldemex.plugin.jpush.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.aldemex.plugin.jpush.activity.AlphaActivity;
import com.aldemex.plugin.jpush.db.PushDao;

import java.util.Iterator;
import java.util.List;

public class NotificationHelper {

    private static final String TAG = "marvin_NotificationHelper";

    /**
     * 推送送达
     */
    public static void pushArrival(Context context, Bundle data) {
        if (data != null) {
            // Bundle.getInt returns 0 when the id is missing, so such events are stored and
            // broadcast with id 0.
            int id = data.getInt("cn.jpush.android.NOTIFICATION_ID");
            String title = data.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String msgId = data.getString("cn.jpush.android.MSG_ID");
            String extras = data.getString("cn.jpush.android.EXTRA");
            String message = data.getString("cn.jpush.android.ALERT");
            String alertType = data.getString("cn.jpush.android.ALERT_TYPE");

            PushModel model = new PushModel();
            // 1代表推送送达
            model.setActionType(1);
            model.setNotificationId(id);
            model.setAlert(message);
            model.setAlertType(alertType);
            model.setExtra(extras);
            model.setMsgId(msgId);
            model.setContentTitle(title);
            PushDao pushDao = new PushDao(context);
            pushDao.insertOrUpdate(model);
            Intent intent = new Intent(JPushConstant.ACTION_RECEIVE_NOTIFICATION);
            intent.putExtra("NOTIFICATION_ID", id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The launcher query only decides whether to start anything; the activity actually started is
     * AlphaActivity, with FLAG_ACTIVITY_NEW_TASK because the context may not be an activity. If
     * the package has no launcher activity, next() throws, the exception is caught, and nothing
     * starts.
     */
    private static void openApp(final Context context, final String targetPackage) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo pi = packageManager.getPackageInfo(targetPackage, 0);
            final Intent resolveIntent = new Intent(Intent.ACTION_MAIN,null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            final List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                Intent intent=new Intent(context, AlphaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送打开
     */
    public static void openPush(Context context, Bundle data) {
        if (data != null) {
            // Only a backgrounded app is relaunched, and the launch request goes out before the
            // event is saved and broadcast.
            if (isBackground(context)){
                openApp(context, context.getPackageName());
            }
            int id = data.getInt("cn.jpush.android.NOTIFICATION_ID");
            String title = data.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String msgId = data.getString("cn.jpush.android.MSG_ID");
            String extras = data.getString("cn.jpush.android.EXTRA");
            String message = data.getString("cn.jpush.android.ALERT");
            String alertType = data.getString("cn.jpush.android.ALERT_TYPE");

            PushModel model = new PushModel();
            // 2代表推送打开
            model.setActionType(2);
            model.setNotificationId(id);
            model.setAlert(message);
            model.setAlertType(alertType);
            model.setExtra(extras);
            model.setMsgId(msgId);
            model.setContentTitle(title);
            PushDao pushDao = new PushDao(context);
            pushDao.insertOrUpdate(model);
            Intent intent = new Intent(JPushConstant.ACTION_OPEN_NOTIFICATION);
            intent.putExtra("NOTIFICATION_ID", id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * 判断App是否处于后台
     **/
    private static boolean isBackground(Context context) {
        // Returns true (background) when the activity manager or its process list is unavailable,
        // false when no process matches this package name, and otherwise compares the matching
        // process's importance with IMPORTANCE_FOREGROUND; a matching process at
        // IMPORTANCE_VISIBLE, for example, counts as background.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        if (mActivityManager != null) {
            appProcesses = mActivityManager.getRunningAppProcesses();
        }
        if (appProcesses != null) {
            ActivityManager.RunningAppProcessInfo appProcess;
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
            // The loop stops at the first process whose name equals the package name exactly, so
            // app processes with a suffixed name are not matched.
            do {
                if (!iterator.hasNext()) return false;
                appProcess = iterator.next();
            } while (!appProcess.processName.equals(context.getPackageName()));
            return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return true;
    }

    public static void processCustomMessage(Context context, Bundle bundle) {
        if (bundle != null) {
            int id = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String msgId = bundle.getString("cn.jpush.android.MSG_ID");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Custom messages carry their text under MESSAGE rather than ALERT, and it is stored
            // in the same alert field that the notification paths use.
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String alertType = bundle.getString("cn.jpush.android.ALERT_TYPE");

            PushModel model = new PushModel();
            // 3代表自定义推送
            model.setActionType(3);
            model.setNotificationId(id);
            model.setAlert(message);
            model.setAlertType(alertType);
            model.setExtra(extras);
            model.setMsgId(msgId);
            model.setContentTitle(title);
            PushDao pushDao = new PushDao(context);
            pushDao.insertOrUpdate(model);
            Intent intent = new Intent(JPushConstant.ACTION_RECEIVE_MESSAGE);
            intent.putExtra("NOTIFICATION_ID", id);
            // The whole JPush bundle is copied onto this broadcast as extras, unlike the other two
            // broadcasts, which carry only NOTIFICATION_ID.
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }



}
