/*
 * Turns the raw response body delivered by HttpManager into a typed result for an
 * HttpResponseCallback. requestSuccess routes by mClass: String bodies are passed through, while
 * other classes go through HttpJsonParse into a BaseModel envelope whose data is rebuilt as
 * mClass. Failures go to requestError. The callback must be set before the response arrives.
 */
package com.pridevel.corelibrary.base;

import android.graphics.Bitmap;

import com.pridevel.corelibrary.http.HttpJsonParse;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.pridevel.corelibrary.manager.HttpManager;
import com.pridevel.corelibrary.util.JsonConvertUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class BaseRequest<T> extends HttpManager {
    /**
     * Envelope type handed to HttpJsonParse; the one-argument constructor uses the raw BaseModel
     * class.
     */
    private Type mType;
    /**
     * Target class for the data, which also chooses the path taken in requestSuccess.
     */
    private Class mClass;

    protected HttpResponseCallback<T> mCallback;

    public BaseRequest(Class clazz) {
        mType = BaseModel.class;
        mClass = clazz;
    }

    public BaseRequest(Type type, Class clazz) {
        mType = type;
        mClass = clazz;
    }

    @Override
    protected void requestSuccess(ResponseBody responseBody) {
        // Without a callback or a class, the response is dropped unread.
        if (mCallback == null || mClass == null) {
            return;
        }
        if (mClass.equals(String.class)) {
            try {
                String body = responseBody.string();
                mCallback.onSuccess((T) body, "");
            } catch (IOException e) {
                requestError(9001, e.getMessage());
            }
        } else if (mClass.equals(Bitmap.class)) {
            parseBody(responseBody);
        } else {
            parseJsonBean(responseBody);
        }
    }

    private void parseBody(ResponseBody responseBody) {

    }

    private void parseJsonBean(ResponseBody responseBody) {
        HttpJsonParse jsonParse = new HttpJsonParse<>(mType);

        BaseModel<T> responseBean;
        try {
            responseBean = (BaseModel<T>) jsonParse.convertResponse(responseBody);
            T data = responseBean.data;
            String msg = responseBean.msg;
            String code = responseBean.code;
            // Code 10008 is sent to requestError instead of onSuccess; a null code throws here and
            // ends as error 9001 in the catch below.
            if (code.equals("10008")) {
                requestError(10008, msg);
            } else {
                if (data != null) {
                    // A list is rebuilt element by element: each item is written to JSON and read
                    // back as mClass, so [{..},{..}] with mClass User yields a two-element
                    // ArrayList of User, handed over cast to T.
                    if (data instanceof ArrayList) {
                        ArrayList array = (ArrayList) data;
                        List<T> dataList = new ArrayList<>();
                        for (Object item : array) {
                            String json = JsonConvertUtil.toJson(item);
                            T newItem = (T) JsonConvertUtil.fromJson(json, mClass);
                            dataList.add(newItem);
                        }
                        mCallback.onSuccess((T) dataList, msg);
                    } else {
                        String json = JsonConvertUtil.toJson(data);
                        T newData = (T) JsonConvertUtil.fromJson(json, mClass);
                        mCallback.onSuccess(newData, msg);
                    }
                } else {
                    mCallback.onSuccess(null, msg);
                }
            }
        } catch (Throwable throwable) {
            requestError(9001, throwable.getMessage());
        }
    }

    public void setHttpResponseCallback(HttpResponseCallback callback) {
        mCallback = callback;
    }

}
