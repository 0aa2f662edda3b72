// Stand-in for the JPush Android SDK (cn.jpush.android): a small working replacement with only the members this app calls.
// Receives the "cn.jpush.android.intent.RECEIVE_MESSAGE" broadcasts sent by JPushInterface and
// hands each alias/tag result to the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Builds a JPushMessage from each result broadcast and calls the callback for its operation; a
 * missing or unknown operation is dropped. onCheckTagOperatorResult is never called here, while
 * the SDK reports tag-check results through it.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    // Keep in step with cn.jpush.android.api.JPushInterface.
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_OPERATION = "cn.jpush.android.standin.OPERATION";
    private static final String EXTRA_SEQUENCE = "cn.jpush.android.standin.SEQUENCE";
    private static final String EXTRA_ALIAS = "cn.jpush.android.standin.ALIAS";
    private static final String EXTRA_TAGS = "cn.jpush.android.standin.TAGS";
    private static final String EXTRA_ERROR_CODE = "cn.jpush.android.standin.ERROR_CODE";
    private static final int OPERATION_ALIAS = 1;
    private static final int OPERATION_TAGS = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        JPushMessage message = new JPushMessage(
                intent.getIntExtra(EXTRA_SEQUENCE, 0),
                intent.getStringExtra(EXTRA_ALIAS),
                tags == null ? null : new HashSet<>(tags),
                intent.getIntExtra(EXTRA_ERROR_CODE, 0));
        switch (intent.getIntExtra(EXTRA_OPERATION, 0)) {
            case OPERATION_ALIAS:
                onAliasOperatorResult(context, message);
                break;
            case OPERATION_TAGS:
                onTagOperatorResult(context, message);
                break;
            default:
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
