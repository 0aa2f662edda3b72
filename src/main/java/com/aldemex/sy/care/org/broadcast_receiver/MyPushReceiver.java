/*
 * Handles JPush broadcast intents by comparing the intent action with fixed action strings.
 * Registration, custom-message, notification-received, rich-push and connection-change events are
 * only logged. An opened notification goes to jumpToView, which parses the JSON in the EXTRA
 * bundle entry into a PushBean and opens MainAct with it. printBundle is a separate static helper
 * that formats every extra in a bundle as text.
 */
package com.aldemex.sy.care.org.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.model.PushBean;
import com.aldemex.sy.care.org.ui.activity.MainAct;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";

    //接收到消息后的处理方法
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown while reading the extras or starting the activity is caught below
        // and only has its stack trace printed, so a malformed broadcast cannot escape onReceive.
        try {
            Bundle bundle = intent.getExtras();
            // The assert is checked only when Java assertions are enabled. Otherwise, null extras
            // make the branches that read bundle throw a NullPointerException, which the catch
            // swallows.
            assert bundle != null;
            // Each constant sits on the left of equals, so a null action matches no branch and the
            // broadcast is ignored.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //唯一标识
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //自定义消息，不会展示在通知栏
                Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //通知消息
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //用户点击通知
                Log.d(TAG, "用户点击打开了通知");
                // Only this branch does more than write to the log.
                jumpToView(context,bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Unlike the other branches, this one reads the intent rather than the bundle, and
                // defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[" + "MyReceiver" + "]" + intent.getAction() +" connected state change to "+connected);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loops over the bundle keys, but only the EXTRA key is used. A missing or empty EXTRA is
     * logged and skipped, and invalid JSON is logged, so pushBean stays null and no activity is
     * started.
     */
    private void jumpToView(Context context, Bundle bundle) {
        PushBean pushBean=null;
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Parsing into a JSONObject first makes invalid JSON fail here with a
                    // JSONException. The re-serialised text is then mapped onto PushBean.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                   pushBean = JsonConvertUtil.fromJson(json.toString(),PushBean.class);
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            }
        }
        if(pushBean!=null){
            Intent intent=new Intent(context, MainAct.class);
            // a receiver context has no task of its own
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle1=new Bundle();
            // putParcelable requires PushBean to be Parcelable. MainAct reads the bean back under
            // the key "data".
            bundle1.putParcelable("data",pushBean);
            intent.putExtras(bundle1);
            context.startActivity(intent);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a
        // boolean. EXTRA is expanded into one line per JSON key; for example, {"a":"1","b":"2"}
        // gives "[a - 1]" and "[b - 2]". Every other key goes through bundle.get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
