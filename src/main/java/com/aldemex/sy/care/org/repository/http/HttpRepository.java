/*
 * Gives the app one shared entry point for HTTP calls made through HttpRequest. The shorter
 * overloads fill in an empty header map and isCache=false and delegate to the full forms. The full
 * request adds the stored token as a header, builds an HttpRequest expecting a BaseModel-wrapped
 * reply, attaches the caller's callback and registers the resulting Subscription in RxApiManager
 * under the tag. fetchData and requestByBody instead return a LiveData that starts at loading and
 * switches to success or error when the callback fires.
 */
package com.aldemex.sy.care.org.repository.http;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.pridevel.corelibrary.base.BaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.tamic.novate.RxApiManager;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.http.Url;

import rx.Subscription;

public class HttpRepository {

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time getInstance touches
     * Holder, and JVM class initialization makes that happen only once.
     */
    private static class Holder {
        private static final HttpRepository INSTANCE = new HttpRepository();
    }

    private HttpRepository() {

    }

    public static HttpRepository getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Shortcut for fetchData with no extra headers and no caching.
     */
    public <T> LiveData<DataLoadingStatus<T>> fetchData(String tag, @Url String url,
                                                        int method, Map<String, Object> params,
                                                        Context context, Class cls) {
        return fetchData(tag, url, method, new WeakHashMap<String, Object>(), params,
                context, false, cls);
    }

    public <T> LiveData<DataLoadingStatus<T>> fetchData(String tag, @Url String url,
                                                        int method, Map<String, Object> params,
                                                        Context context, boolean isCache, Class cls) {
        return fetchData(tag, url, method, new WeakHashMap<String, Object>(), params,
                context, isCache, cls);
    }

    public <T> LiveData<DataLoadingStatus<T>> fetchData(String tag, @Url String url,
                                                        int method, Map<String, Object> headers,
                                                        Map<String, Object> params, Context context,
                                                        Class cls) {
        return fetchData(tag, url, method, headers, params, context, false, cls);
    }

    /**
     * Turns the callback-based request into LiveData; the failure code is dropped and only the
     * error text reaches observers.
     */
    public <T> LiveData<DataLoadingStatus<T>> fetchData(String tag, @Url String url,
                                                        int method, Map<String, Object> headers,
                                                        Map<String, Object> params, Context context,
                                                        boolean isCache, Class cls) {


        MutableLiveData<DataLoadingStatus<T>> data = new MutableLiveData<>();
        // The caller receives LiveData already holding loading; setValue requires this method to
        // be called on the main thread.
        data.setValue(DataLoadingStatus.<T> loading(null));
        request(tag, url, method, headers, params, context, isCache, cls, new HttpResponseCallback<T>() {
            @Override
            public void onSuccess(T result, String msg) {
                data.setValue(DataLoadingStatus.success(result, msg));
            }

            @Override
            public void onFailure(int code, String err) {
                data.setValue(DataLoadingStatus.<T> error(err));
            }
        });

        return data;
    }


    public <T> void request(String tag, @Url String url, int method,
                            Map<String, Object> params, Context context, Class cls,
                            HttpResponseCallback<T> callback) {
        // A fresh header map is made per call because the full form writes the token into it.
        request(tag, url, method, new WeakHashMap<String, Object>(), params, context, false, cls, callback);
    }

    public <T> void request(String tag, @Url String url, int method,
                            Map<String, Object> params, Context context,
                            boolean isCache, Class cls, HttpResponseCallback<T> callback) {
        request(tag, url, method, new WeakHashMap<String, Object>(), params, context, isCache, cls, callback);
    }

    public <T> void request(String tag, @Url String url, int method,
                            Map<String, Object> headers, Map<String, Object> params,
                            Context context, Class cls, HttpResponseCallback<T> callback) {
        request(tag, url, method, headers, params, context, false, cls, callback);
    }

    public <T> void request(String tag, @Url String url, int method,
                            Map<String, Object> headers, Map<String, Object> params,
                            Context context, boolean isCache, Class cls, HttpResponseCallback<T> callback) {
        // Reads the token from the "syyl" SPUtils store, sending an empty string when none is
        // saved; a headers map passed by the caller gains this entry.
        headers.put("token", SPUtils.getInstance("syyl").getString("token",""));

        // Because T is erased, this token records BaseModel over a type variable, not a concrete
        // class, so the concrete reply class travels alongside as cls.
        Type type = new TypeToken<BaseModel<T>>(){}.getType();
        HttpRequest request = new HttpRequest(type, cls);

        request.setHttpResponseCallback(callback);
        Subscription subscription = request.request(tag, url, method, headers, params,
                context, isCache);

        // A null subscription is skipped; otherwise it is stored under the tag, so the strings in
        // HttpTagConstant identify requests in RxApiManager.
        if (subscription != null) {
            RxApiManager.get().add(tag, subscription);
        }
    }

    /**
     * Sends params as the request body with only the token header; it takes no tag and registers
     * nothing in RxApiManager.
     */
    public <T> LiveData<DataLoadingStatus<T>> requestByBody(@Url String url, Object params, Class cls, Context context) {
        Type type = new TypeToken<BaseModel<T>>(){}.getType();
        HttpRequest request = new HttpRequest(type, cls);
        Map<String, Object>  headers = new WeakHashMap<>();
        headers.put("token", SPUtils.getInstance("syyl").getString("token",""));

        MutableLiveData<DataLoadingStatus<T>> data = new MutableLiveData<>();
        // As in fetchData, observers see loading first and setValue ties this call to the main
        // thread.
        data.setValue(DataLoadingStatus.<T> loading(null));

        request.setHttpResponseCallback(new HttpResponseCallback<T>() {
            @Override
            public void onSuccess(T result, String msg) {
                data.setValue(DataLoadingStatus.success(result, msg));
            }

            @Override
            public void onFailure(int code, String err) {
                data.setValue(DataLoadingStatus.<T> error(err));
            }
        });

        request.postByBody(url, params, headers, context);

        return data;
    }
}
