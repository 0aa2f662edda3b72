/*
 * Adapts the core library's BaseRequest to this app: it supplies ApiConstant.DOMAIN as the base
 * URL and forwards errors and progress to the inherited mCallback. HttpRepository creates one of
 * these per call and attaches its callback before sending.
 */
package com.aldemex.sy.care.org.repository.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pridevel.corelibrary.base.BaseRequest;
import com.pridevel.corelibrary.manager.ActivityManager;
import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.lang.reflect.Type;

public class HttpRequest extends BaseRequest {

    public HttpRequest(Class cls) {
        super(cls);
    }

    public HttpRequest(Type type, Class cls) {
        super(type, cls);
    }

    @Override
    public String getBaseUrl() {
        return ApiConstant.DOMAIN;
    }

    @Override
    public void requestError(int code, String msg) {
        // With no callback neither the failure nor the 10008 login redirect happens.
        if (mCallback != null) {
            // The callback hears of the failure first, so observers get the error before the login
            // screen is launched.
            mCallback.onFailure(code, msg);

            if(code==10008){
                //token 已失效 跳转登录界面
                Bundle bundle= new Bundle();
                // LoginAct receives "type" = 1 in its extras; it is started from the activity
                // returned by ActivityManager.getCurrentActivity with FLAG_ACTIVITY_NEW_TASK.
                bundle.putInt("type",1);

                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                Intent intent = new Intent(activity, LoginAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);

                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void requestProgress(int progress) {
        if (mCallback != null) {
            // Progress reaches the callback only when one is set; otherwise it is dropped.
            mCallback.onProgress(progress);
        }
    }
}
