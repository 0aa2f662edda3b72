/*
 * Receives JPush's results for tag and alias operations and turns each into a local broadcast that
 * other app code can listen for. Tag results are mapped from error code to a success flag and a
 * tip, then sent with the tags on OPERATOR_TAGS. Alias results with a retryable code are re-issued
 * through JPushInterface while the static counter stays within the limit. When the limit is passed
 * or a final code arrives, setAliasOver resets the counter and sends either the change-alias or
 * the delete-alias result broadcast.
 */
package com.aldemex.plugin.jpush.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 用于Tags修改与Alias修改的服务端返回信息接收
 */
public class JPushAliasTagReceiver extends JPushMessageReceiver {

    private final int MAX_SET_ALIAS_COUNT = 3;
    private static final String TAG="marvin_JIGUANG";
    /**
     * Static, so one count is shared by every instance of this receiver and by alias operations on
     * any sequence; only setAliasOver resets it to 0.
     */
    private static int setAliasCount=0;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        try {
            boolean isSuccess = false;
            String tips = "";
            // Only code 0 is reported as success with tips "success". Any other code is a
            // failure.
            switch (jPushMessage.getErrorCode()) {
                case 6021:
                    tips = "Tags 操作过频繁";
                    break;
                case 6018:
                case 6007:
                    tips = "Tags 过多";
                    break;
                case 6019:
                case 6020:
                    tips = "Tags 请求失败";
                    break;
                case 0:
                    tips = "success";
                    isSuccess = true;
                    break;
                default:
                    tips = "Tags 请求失败";
            }
            // Tags are broadcast whether the operation succeeded or failed, so listeners must read
            // IS_SUCCESS to tell the two apart.
            operatorTags(context, isSuccess, tips, jPushMessage.getTags());
        Log.e(TAG, "tag操作："+jPushMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        super.onAliasOperatorResult(context, jPushMessage);
        // 可重试的错误码
        List<Integer> errorCodeList = Arrays.asList(6001, 6002, 6003, 6004);

        // Codes 6001-6004 are retried with the same sequence. Any code other than these and 0
        // is reported as a failure at once.
        if (errorCodeList.contains(jPushMessage.getErrorCode())) {
            // 则用本类自带的 onAliasOperatorResult 方法中的重试机制来 setAlias
            setAliasCount++;
            // With MAX_SET_ALIAS_COUNT at 3, the first three retryable failures are each
            // re-issued; the fourth raises the count to 4, which exceeds 3 and ends the operation
            // as a failure.
            if (setAliasCount>MAX_SET_ALIAS_COUNT){// 试错次数大于最大重试次数
                // An alias that is null or the literal text "null" marks a delete operation, so
                // the result goes out as a delete broadcast rather than a change broadcast.
                boolean isClearAlias = jPushMessage.getAlias()==null||"null".equals(jPushMessage.getAlias());
                setAliasOver(context, isClearAlias, false);
            }else {
                // The same null or "null" test as the failure branch decides whether the retry is
                // a set or a delete.
                if (jPushMessage.getAlias()!=null && !"null".equals(jPushMessage.getAlias())) {
                    JPushInterface.setAlias(context, jPushMessage.getSequence(), jPushMessage.getAlias());
                }else {
                    JPushInterface.deleteAlias(context, jPushMessage.getSequence());
                }
            }
        }else {// Alias 操作结束：0 为成功，其余为失败
            boolean isClearAlias = jPushMessage.getAlias()==null||"null".equals(jPushMessage.getAlias());
            setAliasOver(context, isClearAlias, jPushMessage.getErrorCode()==0);
        }
        Log.e(TAG, "修改Alias返回："+ jPushMessage);
    }

    private void setAliasOver(Context context, boolean isClearAlias, boolean isSuccess) {
        // The reset runs on every final outcome, success or failure, so the next alias operation
        // starts with a full retry budget.
        setAliasCount = 0;
        if (isClearAlias) {
            deleteAlias(context, isSuccess);
        }else{
            setAlias(context, isSuccess);
        }

    }

    private void setAlias(Context context, boolean isSuccess){
        Intent intent = new Intent(JPushConstant.ACTION_CHANGE_ALIAS_RETURN);
        intent.putExtra(JPushConstant.IS_SUCCESS, isSuccess);
        intent.putExtra(JPushConstant.TIPS, isSuccess?"success":"fail");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void deleteAlias(Context context, boolean isSuccess){
        Intent intent = new Intent(JPushConstant.ACTION_DELETE_ALIAS_RETURN);
        intent.putExtra(JPushConstant.IS_SUCCESS, isSuccess);
        intent.putExtra(JPushConstant.TIPS, isSuccess?"success":"fail");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void operatorTags(Context context, boolean isSuccess, String tips, Set<String> tags){
        Intent intent = new Intent(JPushConstant.OPERATOR_TAGS);
        intent.putExtra(JPushConstant.IS_SUCCESS, isSuccess);
        intent.putExtra(JPushConstant.TIPS, tips);
        intent.putExtra(JPushConstant.TAGS, new ArrayList<>(tags));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
