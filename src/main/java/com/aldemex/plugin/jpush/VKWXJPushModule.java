/*
 * Exposes JPush alias, tag, registration-ID and notification listening to Weex JavaScript as the
 * mcc_jpush module. JS calls store their JSCallback in jsCallbackMap under a fixed code and then
 * ask JPushInterface to act. Results come back later as local broadcasts, which the receiver
 * registered at construction maps to the stored callback by action name. Notification, open and
 * message broadcasts don't carry the push themselves: the receiver reads every stored push of the
 * matching action type from PushDao, deletes those rows, and sends each push to the listener.
 * Callbacks must be set before the broadcast arrives, and the receiver stays registered until
 * onActivityDestroy.
 */
package com.aldemex.plugin.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.aldemex.plugin.jpush.db.PushDao;
import com.aldemex.plugin.jpush.push.PushModel;

import java.util.HashSet;
import java.util.List;

@WeexModule(name = "mcc_jpush")
public class VKWXJPushModule extends WXModule {
    /**
     * Keys into jsCallbackMap; each JS method overwrites the callback under its own key, so only
     * the latest caller per key is answered.
     */
    private final int JS_CODE_SET_ALIAS = 101;
    private final int JS_CODE_DELETE_ALIAS = 102;
    private final int JS_CODE_NOTIFICATION_RECEIVE = 111;
    private final int JS_CODE_NOTIFICATION_OPEN = 112;
    private final int JS_CODE_MESSAGE_RECEIVE = 113;
    private final int JS_CODE_ADD_TAGS = 121;
    private final int JS_CODE_DELETE_TAGS = 122;
    private final int JS_CODE_GET_TAGS = 123;

    /**
     * Sequence number passed with every alias and tag request to JPushInterface.
     */
    private final int JPUSH_ALIAS_SEQUENCE = 9542;
    /**
     * Initial capacity of jsCallbackMap; the SparseArray grows past it when needed.
     */
    private final int CALLBACK_SIZE = 8;

    private SparseArray<JSCallback> jsCallbackMap = new SparseArray<>(CALLBACK_SIZE);
    private PushDao dao;
    private Context mContext;
    /**
     * Key whose callback answers the next OPERATOR_TAGS broadcast; addTags, deleteTags and
     * getAllTags each set it, so a reply goes to whichever of them ran last.
     */
    private int lastTagOperator = JS_CODE_ADD_TAGS;


    /**
     * Registration happens in the constructor, so broadcasts are caught as soon as the module
     * exists rather than after the first JS call.
     */
    public VKWXJPushModule() {
        init();
    }

    /**
     * Prefers a context given through setContext; otherwise falls back to the Weex instance's
     * context, which needs mWXSDKInstance to be attached.
     */
    public Context getContext() {
        return mContext == null ? mWXSDKInstance.getContext() : mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OPEN_NOTIFICATION");
        intentFilter.addAction("RECEIVE_NOTIFICATION");
        intentFilter.addAction("CHANGE_ALIAS_RETURN");
        intentFilter.addAction("DELETE_ALIAS_RETURN");
        intentFilter.addAction("RECEIVE_MESSAGE");
        intentFilter.addAction("OPERATOR_TAGS");
        intentFilter.addAction("DELETE_TAGS");
        intentFilter.addAction("GET_ALL_TAGS");
        // Registered on the application's LocalBroadcastManager, so only broadcasts sent inside
        // this app through that same manager reach the receiver.
        LocalBroadcastManager.getInstance(WXEnvironment.getApplication()).registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null ) {
                switch (action) {
                    case "OPEN_NOTIFICATION":
                        // The last argument is the PushDao action type to drain: 2 for opened
                        // notifications, 1 for received ones, 3 for custom messages.
                        JPushCustomer.dealJPushNotification(getContext(), jsCallbackMap.get(JS_CODE_NOTIFICATION_OPEN), 2);
                        break;
                    case "RECEIVE_NOTIFICATION":
                        JPushCustomer.dealJPushNotification(getContext(), jsCallbackMap.get(JS_CODE_NOTIFICATION_RECEIVE), 1);
                        break;
                    case "RECEIVE_MESSAGE":
                        JPushCustomer.dealJPushNotification(getContext(), jsCallbackMap.get(JS_CODE_MESSAGE_RECEIVE), 3);
                        break;
                    case "CHANGE_ALIAS_RETURN":
                        JPushCustomer.changeAlias(jsCallbackMap.get(JS_CODE_SET_ALIAS), intent);
                        break;
                    case "DELETE_ALIAS_RETURN":
                        JPushCustomer.changeAlias(jsCallbackMap.get(JS_CODE_DELETE_ALIAS), intent);
                        break;
                    case "OPERATOR_TAGS":
                        // All tag replies share one action, so lastTagOperator picks which stored
                        // callback answers; after addTags it is 121, after getAllTags 123.
                        JPushCustomer.changeTags(jsCallbackMap.get(lastTagOperator), intent);
                        break;
                    default:
                        break;
                }

            }
        }
    };




    /**
     * 设置别名
     *
     * @param params
     */
    @JSMethod(uiThread = true)
    public void setAlias(String params, JSCallback callback) {
        try {
            // Stored before parsing so the CHANGE_ALIAS_RETURN broadcast can find it; if params
            // isn't valid JSON the exception is only printed and this callback gets no reply from
            // here.
            jsCallbackMap.put(JS_CODE_SET_ALIAS, callback);
            JSONObject jsonObject = JSONObject.parseObject(params);
            String alias = jsonObject.getString("alias");
            Log.i("marvin_JIGUANG","JPush 设置别名：" + alias);

            // The outcome arrives later as a CHANGE_ALIAS_RETURN broadcast, not as a return value.
            JPushInterface.setAlias(getContext(), JPUSH_ALIAS_SEQUENCE, alias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消别名绑定
     */
    @JSMethod(uiThread = true)
    public void deleteAlias(JSCallback callback) {
        try {
            jsCallbackMap.put(JS_CODE_DELETE_ALIAS, callback);

            Log.i("marvin_JIGUANG","JPush 取消别名");
            // Takes the application context of the Weex instance directly instead of calling
            // getContext, so a context given through setContext isn't used here.
            JPushInterface.deleteAlias(mWXSDKInstance.getContext().getApplicationContext(), JPUSH_ALIAS_SEQUENCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加标签
     *
     * @param params
     */
    @JSMethod(uiThread = true)
    public void addTags(String params, JSCallback callback) {
        try {
            jsCallbackMap.put(JS_CODE_ADD_TAGS, callback);
            lastTagOperator = JS_CODE_ADD_TAGS;
            JSONObject jsonObject = JSONObject.parseObject(params);
            String tagsJson = jsonObject.getString("tags");
            // The tags value is read as text and parsed as a JSON array of strings; the HashSet
            // then drops duplicates, so ["a","b","a"] sends two tags.
            List<String> tags = JSONArray.parseArray(tagsJson, String.class);
            JPushInterface.addTags(getContext(), JPUSH_ALIAS_SEQUENCE, new HashSet<>(tags));

        } catch (Exception e) {
            e.printStackTrace();
            // Parse or call failures are answered at once with code "1"; success is reported later
            // through an OPERATOR_TAGS broadcast.
            replyTagError(callback, e);
        }
    }


    /**
     * 删除标签
     *
     * @param params
     */
    @JSMethod(uiThread = true)
    public void deleteTags(String params, JSCallback callback) {
        try {
            jsCallbackMap.put(JS_CODE_DELETE_TAGS, callback);
            lastTagOperator = JS_CODE_DELETE_TAGS;
            JSONObject jsonObject = JSONObject.parseObject(params);
            String tagsJson = jsonObject.getString("tags");
            List<String> tags = JSONArray.parseArray(tagsJson, String.class);
            JPushInterface.deleteTags(getContext(), JPUSH_ALIAS_SEQUENCE, new HashSet<>(tags));
        } catch (Exception e) {
            e.printStackTrace();
            replyTagError(callback, e);
        }
    }

    private static void replyTagError(JSCallback callback, Exception e) {
        if (callback == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", "1");
        // String.valueOf turns a null exception message into the text "null" rather than leaving
        // msg out.
        jsonObject.put("msg", String.valueOf(e.getMessage()));
        callback.invoke(jsonObject);
    }

    /**
     * 获取标签
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void getAllTags(JSCallback callback) {
        try {
            jsCallbackMap.put(JS_CODE_GET_TAGS, callback);
            // Set before the request so an OPERATOR_TAGS reply reaches the callback stored under
            // 123.
            lastTagOperator = JS_CODE_GET_TAGS;

            JPushInterface.getAllTags(getContext(), JPUSH_ALIAS_SEQUENCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取注册id
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void getRegistrationID(JSCallback callback) {
        try {
            // Answered synchronously: the ID is read locally and returned at once with code "0"; a
            // null callback throws here and the exception is only printed.
            String registrationID = JPushInterface.getRegistrationID(getContext());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", "0");
            jsonObject.put("msg", "success");
            JSONObject data = new JSONObject();
            data.put("registrationId", registrationID);
            jsonObject.put("data", data);


            callback.invoke(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听接受到通知的事件
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void setOnNotificationReceiveListener(JSCallback callback) {
        try {
            // Kept for repeated use: dealJPushNotification calls it with invokeAndKeepAlive once
            // for every stored push.
            jsCallbackMap.put(JS_CODE_NOTIFICATION_RECEIVE, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听通知打开事件
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void setOnNotificationOpenListener(JSCallback callback) {
        try {
            jsCallbackMap.put(JS_CODE_NOTIFICATION_OPEN, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听自定义消息（静默推送）
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void setSilenceListener(JSCallback callback) {
        try {
            jsCallbackMap.put(JS_CODE_MESSAGE_RECEIVE, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Unregisters the receiver added in init; after this, no broadcast reaches the stored
        // callbacks.
        LocalBroadcastManager.getInstance(WXEnvironment.getApplication()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Turns broadcasts into JSON replies whose code is "0" for success and "1" otherwise, with msg
     * beside it.
     */
    static class JPushCustomer {
        /**
         * Reads and then deletes every stored push of one action type, so each push is handed out
         * once; a new PushDao is opened for each call.
         */
        private static List<PushModel> getPushData(Context context, int actionType) {
            PushDao dao = new PushDao(context);
            List<PushModel> pushModels = dao.queryAllNotificationByActionType(actionType);
            dao.deleteAllNotificationByActionType(actionType);
            return pushModels == null ? null : pushModels;
        }

        public static void dealJPushNotification(Context context, JSCallback callback, int actionType) {
            try {
                // Without a listener the method returns before touching the database, so pushes of
                // this type stay stored until a broadcast arrives after a listener is set.
                if (callback == null) {
                    return;
                }
                List<PushModel> pushModels = getPushData(context, actionType);
                assert pushModels != null;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", "0");
                jsonObject.put("msg", "success");
                // jsonObject and data are reused across pushes: each loop pass overwrites extras
                // and content before sending, so every reply carries only the current push.
                JSONObject data = new JSONObject();
                for (PushModel model : pushModels) {
                    String extra = model.getExtra();
                    // extra is parsed as JSON text. A push whose extra fails to parse is logged
                    // and skipped.
                    Object extras;
                    try {
                        extras = JSONObject.parse(extra);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    data.put("extras", extras);
                    data.put("content", model.getAlert());
                    jsonObject.put("data", data);
                    callback.invokeAndKeepAlive(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void changeAlias(JSCallback callback, Intent intent) {
            if (callback != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // A missing IS_SUCCESS extra reads as false and gives code "1"; an absent TIPS
                    // extra leaves msg null.
                    jsonObject.put("code", intent.getBooleanExtra("IS_SUCCESS", false) ? "0" : "1");
                    jsonObject.put("msg", intent.getStringExtra("TIPS"));
                    callback.invoke(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static void changeTags(JSCallback callback, Intent intent) {
            if (callback != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", intent.getBooleanExtra("IS_SUCCESS", false) ? "0" : "1");
                    jsonObject.put("msg", intent.getStringExtra("TIPS"));


                    // The TAGS list becomes data; when the broadcast has no such extra, data is
                    // null.
                    List<String> tags = intent.getStringArrayListExtra("TAGS");
                    jsonObject.put("data", tags);
                    callback.invoke(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
