/*
 * Turns the raw outcomes reported by HttpManager2 into calls on one Response2Callback. A response
 * body becomes onSuccess or onFail, errors pass their code and message through, upload progress
 * goes to the ProgressCallback, and a saved download is handed over as is. The body is decoded
 * according to the constructor's Class: as text, as a Bitmap, or as JSON parsed with the given
 * Type into a BaseModel whose data field is re-mapped into that Class. A callback must be set
 * before the request starts, because with none set each hook does nothing.
 */
package com.aldemex.sy.care.org.model.repository;

import android.graphics.Bitmap;

import com.pridevel.corelibrary.base.BaseModel;
import com.pridevel.corelibrary.http.BitmapConvert;
import com.pridevel.corelibrary.http.JsonConvert;
import com.pridevel.corelibrary.http.Response2Callback;
import com.pridevel.corelibrary.util.Convert;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class BaseRequest<T> extends HttpManager2 {

    private Response2Callback<T> mCallback;
    private ProgressCallback mProgressCallback;
    /**
     * String and Bitmap each select their own branch in requestSuccess; any other class takes the
     * JSON path.
     */
    private Class mClass;
    private Type mType;

    public BaseRequest(Class clz, Type type) {
        this.mClass = clz;
        this.mType = type;
    }

    public void setCallback(Response2Callback<T> callback) {
        this.mCallback = callback;
    }

    public void setProgressCallback(ProgressCallback callback) {
        // A ProgressCallback also becomes the result callback unless one is already set, so a
        // single object can receive progress, success and failure.
        if (mCallback == null) {
            mCallback = callback;
        }
        this.mProgressCallback = callback;
    }

    @Override
    protected void requestSuccess(ResponseBody responseBody) {
        if (mCallback != null) {
            if (mClass.equals(String.class)) {
                try {
                    String result = new String(responseBody.bytes());
                    mCallback.onSuccess((T) result);
                } catch (IOException e) {
                    e.printStackTrace();
                    mCallback.onFail(-1, e.getMessage());
                }
            } else if (mClass.equals(Bitmap.class)) {
                try {
                    BitmapConvert convert = new BitmapConvert();
                    Bitmap bitmap = convert.convertResponse(responseBody);
                    mCallback.onSuccess((T) bitmap);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    mCallback.onFail(-1, throwable.getMessage());
                }
            } else {
                try {
                    JsonConvert jsonConvert = new JsonConvert(mType, mCallback);
                    BaseModel o = (BaseModel) jsonConvert.convertResponse(responseBody);
                    // A null model reaches neither onSuccess nor onFail, so the caller hears
                    // nothing.
                    if (o != null) {
                        Object result = o.data;
                        // Each list element is round-tripped through JSON into mClass, so a list
                        // of maps comes back as a list of mClass objects, passed on as T.
                        if (result instanceof ArrayList) {
                            ArrayList<T> list = (ArrayList<T>) o.data;
                            ArrayList<T> model = new ArrayList<>();
                            for (T t : list) {
                                T data = (T) Convert.fromJson(Convert.toJson(t), mClass);
                                model.add(data);
                            }
                            mCallback.onSuccess((T) model);
                        } else {
                            mCallback.onSuccess((T) Convert.fromJson(Convert.toJson(result), mClass));
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    mCallback.onFail(-1, throwable.getMessage());
                }
            }
        }
    }

    @Override
    protected void requestError(int code, String msg) {
        if (mCallback != null) {
            mCallback.onFail(code, msg);
        }
    }

    @Override
    protected void requestProgress(int progress) {
        if (mProgressCallback != null) {
            mProgressCallback.onProgress(progress);
        }
    }

    @Override
    protected void requestFile(File file) {
        // The File is delivered as T with no decoding by mClass.
        if (mCallback != null) {
            mCallback.onSuccess((T) file);
        }
    }


}
