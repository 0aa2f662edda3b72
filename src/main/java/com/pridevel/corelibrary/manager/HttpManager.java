package com.pridevel.corelibrary.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.pridevel.corelibrary.http.HttpErrorCode;
import com.pridevel.corelibrary.http.HttpMethod;
import com.pridevel.corelibrary.http.MyApiService;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.util.NetworkUtil;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Url;

import rx.Subscription;

/**
 * Subclasses supply the base URL and handle results. Every request ends in requestSuccess or
 * requestError.
 */
public abstract class HttpManager {

    /**
     * One callback is shared by all requests of this instance. The body passes through unchanged,
     * and subclasses parse it in requestSuccess.
     */
    private ResponseCallback<ResponseBody, ResponseBody> mCallback = new ResponseCallback<ResponseBody, ResponseBody>() {
        @Override
        public ResponseBody onHandleResponse(ResponseBody responseBody) {
            return responseBody;
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            handleError(e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            // A cancellation is reported like an error, through requestError.
            handleError(e);
        }

        @Override
        public void onNext(Object tag, Call call, ResponseBody data) {
            requestSuccess(data);
        }
    };

    /**
     * Sends a request without headers.
     *
     * @param tag        the request tag
     * @param url        the url
     * @param parameters the map params key-value
     */
    public Subscription request(String tag, @Url String url, int method, Map<String, Object>
            parameters, Context context) {

        // An empty map means no headers, and caching stays off.
        return request(tag, url, method, new WeakHashMap<String, Object>(), parameters, context, false);
    }


    /**
     * Sends a request without cache.
     *
     * @param tag        the request tag
     * @param url        the url
     * @param parameters the parameters
     * @param header     the header
     */
    public Subscription request(String tag, @Url String url, int method, Map<String, Object> header, Map<String,
            Object> parameters, Context context) {

        return request(tag, url, method, header, parameters, context, false);
    }

    /**
     * Sends a GET, POST or DELETE request.
     *
     * @param tag        the request tag
     * @param url        the url
     * @param parameters the parameters
     * @param header     the header
     * @param isCache    whether the cache is enabled
     * @return the subscription, or null if there is no network or the method is not supported
     */
    public Subscription request(String tag, @Url String url, int method, Map<String, Object> header, Map<String,
            Object> parameters, Context context, boolean isCache) {
        Subscription subscription = null;
        // With no network, requestError runs synchronously with NO_NETWORK, null is returned and
        // no request is made.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            requestError(HttpErrorCode.NO_NETWORK, "无网络");
        } else {
            Novate novate = getNovate(header, context, isCache);
            // UPLOAD and unknown ids match no case, so null is returned without any requestError
            // call.
            switch (method) {
                case HttpMethod.GET:
                    subscription = novate.rxGet2(tag, url, parameters, mCallback);
                    break;
                case HttpMethod.POST:
                    subscription = novate.rxPost2(tag, url, parameters, mCallback);
                    break;
                case HttpMethod.DELETE:
                    subscription = novate.rxDelete2(tag, url, parameters, mCallback);
                    break;
            }
        }
        return subscription;
    }

    /**
     * Unlike request, this does no network check and returns no subscription.
     */
    public void postByBody(@Url String url, Object bean, Map<String, Object> header, Context context) {
        Novate novate = getNovate(header, context);

        MyApiService apiService = novate.create(MyApiService.class);
        novate.call(apiService.postByBody(url, bean), mCallback);
    }


    /**
     * Prints the stack trace, then forwards Novate's code and message unchanged.
     */
    private void handleError(com.tamic.novate.Throwable e) {
        e.printStackTrace();
        requestError(e.getCode(), e.getMessage());
    }

    private Novate getNovate(Map<String, Object> header, Context context) {
        return getNovate(header, context, false);
    }

    /**
     * A new client is built for each call, so the header and cache settings apply to that request
     * only. The Chuck interceptor is added to every client.
     */
    private Novate getNovate(Map<String, Object> header, Context context, boolean isCache) {
        return new Novate.Builder(context)
                .connectTimeout(10)
                .baseUrl(getBaseUrl())
                .addHeader(header)
                //open the Chuck tool.
                .addInterceptor(new ChuckInterceptor(context))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCache(isCache)
                .addLog(false)
                .build();

    }

    protected abstract String getBaseUrl();

    protected abstract void requestSuccess(ResponseBody responseBody);

    protected abstract void requestError(int code, String errorMsg);

    protected abstract void requestProgress(int progress);

}
