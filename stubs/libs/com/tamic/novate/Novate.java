// Stand-in for Novate 1.5.x (com.tamic.novate) with the app's own rxGet2/rxPost2/rxDelete2: a small
// working replacement with only the members this app calls. It hands on to OkHttp 3.12, Retrofit
// 2.3.0 and RxJava 1.3.8.
//
// Backend: when the JVM system property "backend.url" is set (e.g. http://127.0.0.1:8080), every
// request, including those of the Retrofit services made by create(), is sent to that base; only
// the path and query of the URL the app built are kept.
//
// Threading: a request runs synchronously on the calling thread when it is subscribed (that is,
// inside the rx*/get/post/delete/call method itself; Robolectric does not enforce the
// no-network-on-main-thread rule, and this keeps tests deterministic). Its outcome is then posted
// to the Android main Looper, so onNext/onError always arrive on the main thread after the calling
// method has returned; under Robolectric, idling the main looper delivers them. Unsubscribing (for
// example through RxApiManager.cancel) before that drops the delivery.
//
// Encoding: rxGet2/rxDelete2/rxGet/get/delete send the params as a query string, rxPost2/post as
// an application/x-www-form-urlencoded body. Values are String.valueOf-ed; a null value fails the
// request the way Retrofit's @QueryMap/@FieldMap do. The headers given to the builder go on every
// request. A non-2xx status fails the request with the status as the error code.
package com.tamic.novate;

import android.content.Context;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.tamic.novate.callback.ResponseCallback;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class Novate {

    private static final String TAG = "Novate";
    private static final String BACKEND_PROPERTY = "backend.url";

    /** Shares one connection pool and dispatcher between all the clients built per call. */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static Cache sCache;

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private final OkHttpClient client;
    private final String baseUrl;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> callAdapterFactories;
    private Retrofit retrofit;

    private Novate(Builder builder) {
        OkHttpClient.Builder clientBuilder = BASE_CLIENT.newBuilder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .addInterceptor(new BackendInterceptor(builder.headers));
        for (Interceptor interceptor : builder.interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        if (builder.log) {
            clientBuilder.addInterceptor(new LogInterceptor());
        }
        if (builder.cache && builder.context != null) {
            clientBuilder.cache(sharedCache(builder.context));
        }
        client = clientBuilder.build();
        baseUrl = builder.baseUrl;
        converterFactories = builder.converterFactories;
        callAdapterFactories = builder.callAdapterFactories;
    }

    private static synchronized Cache sharedCache(Context context) {
        if (sCache == null) {
            sCache = new Cache(new File(context.getCacheDir(), "novate_cache"), 10 * 1024 * 1024);
        }
        return sCache;
    }

    // ---------------------------------------------------------------- ResponseCallback calls

    public <T> Subscription rxGet2(Object tag, String url, Map<String, Object> params,
                                   ResponseCallback<T, ResponseBody> callback) {
        return execute(tag, queryRequest("GET", url, params), callback);
    }

    public <T> Subscription rxPost2(Object tag, String url, Map<String, Object> params,
                                    ResponseCallback<T, ResponseBody> callback) {
        return execute(tag, formRequest(url, params), callback);
    }

    public <T> Subscription rxDelete2(Object tag, String url, Map<String, Object> params,
                                      ResponseCallback<T, ResponseBody> callback) {
        return execute(tag, queryRequest("DELETE", url, params), callback);
    }

    public <T> Subscription rxGet(String url, Map<String, Object> params,
                                  ResponseCallback<T, ResponseBody> callback) {
        return execute(url, queryRequest("GET", url, params), callback);
    }

    public <T> Subscription rxUploadWithPart(final String url, final MultipartBody.Part part,
                                             ResponseCallback<T, ResponseBody> callback) {
        return execute(url, new Callable<Request>() {
            @Override
            public Request call() {
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(part)
                        .build();
                return new Request.Builder().url(resolve(url)).post(body).build();
            }
        }, callback);
    }

    public <T> Subscription rxUploadWithPartListByFile(Object tag, final String url, final ContentType type,
                                                       final List<File> files,
                                                       ResponseCallback<T, ResponseBody> callback) {
        return execute(tag, new Callable<Request>() {
            @Override
            public Request call() {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                MediaType mediaType = MediaType.parse(type.mediaType);
                for (File file : files) {
                    body.addFormDataPart("image", file.getName(), RequestBody.create(mediaType, file));
                }
                return new Request.Builder().url(resolve(url)).post(body.build()).build();
            }
        }, callback);
    }

    /**
     * Runs a Retrofit observable (of a service made by create()) and delivers like the rx calls.
     */
    public <T> Subscription call(Observable<ResponseBody> observable,
                                 final ResponseCallback<T, ResponseBody> callback) {
        callback.setTag(null);
        Observable<T> handled = observable.map(new rx.functions.Func1<ResponseBody, T>() {
            @Override
            public T call(ResponseBody body) {
                try {
                    return callback.onHandleResponse(buffer(body));
                } catch (Exception e) {
                    throw rx.exceptions.Exceptions.propagate(e);
                }
            }
        });
        return deliver(null, handled, new Call[1], callback);
    }

    public <T> T create(Class<T> service) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
            if (converterFactories.isEmpty()) {
                builder.addConverterFactory(GsonConverterFactory.create());
            }
            for (Converter.Factory factory : converterFactories) {
                builder.addConverterFactory(factory);
            }
            if (callAdapterFactories.isEmpty()) {
                builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            }
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
            retrofit = builder.build();
        }
        return retrofit.create(service);
    }

    // ---------------------------------------------------------------- Subscriber calls

    public void get(String url, Map<String, Object> params, BaseSubscriber<ResponseBody> subscriber) {
        subscribe(queryRequest("GET", url, params), subscriber);
    }

    public void post(String url, Map<String, Object> params, BaseSubscriber<ResponseBody> subscriber) {
        subscribe(formRequest(url, params), subscriber);
    }

    public void delete(String url, Map<String, Object> params, BaseSubscriber<ResponseBody> subscriber) {
        subscribe(queryRequest("DELETE", url, params), subscriber);
    }

    // ---------------------------------------------------------------- plumbing

    private void subscribe(final Callable<Request> request, BaseSubscriber<ResponseBody> subscriber) {
        Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                return fetch(client.newCall(request.call()));
            }
        }).observeOn(Schedulers.from(MAIN_THREAD)).subscribe(subscriber);
    }

    private <T> Subscription execute(Object tag, final Callable<Request> request,
                                     final ResponseCallback<T, ResponseBody> callback) {
        callback.setTag(tag);
        final Call[] holder = new Call[1];
        Observable<T> observable = Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                holder[0] = client.newCall(request.call());
                return callback.onHandleResponse(fetch(holder[0]));
            }
        });
        return deliver(tag, observable, holder, callback);
    }

    /**
     * Subscribes now (the request runs on this thread) and posts each outcome to the main thread.
     * The posts happen in emission order, after anything the callback itself posted while handling
     * the response (e.g. download progress). An exception thrown by onNext goes to onError, as
     * RxJava's safe subscriber does; a delivery whose subscription was cancelled is dropped.
     */
    private <T> Subscription deliver(final Object tag, Observable<T> observable, final Call[] holder,
                                     final ResponseCallback<T, ResponseBody> callback) {
        return observable.unsafeSubscribe(new Subscriber<T>() {
            @Override
            public void onNext(final T value) {
                MAIN_THREAD.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isUnsubscribed()) {
                            return;
                        }
                        try {
                            callback.onNext(tag, holder[0], value);
                        } catch (RuntimeException e) {
                            unsubscribe();
                            callback.onError(tag, toNovateError(e));
                        }
                    }
                });
            }

            @Override
            public void onError(final java.lang.Throwable e) {
                MAIN_THREAD.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isUnsubscribed()) {
                            callback.onError(tag, toNovateError(e));
                        }
                    }
                });
            }

            // In this stub the callback only ever receives onNext or onError, never a start or
            // completion notice, whereas Novate's own subscriber also passes start and completion
            // on to the callback.
            @Override
            public void onCompleted() {
            }
        });
    }

    /** Executes the call and returns the fully read body; a non-2xx status is an error. */
    private static ResponseBody fetch(Call call) throws IOException, Throwable {
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new Throwable(null, response.code(), httpMessage(response.code()));
            }
            return buffer(response.body());
        } finally {
            response.close();
        }
    }

    private static ResponseBody buffer(ResponseBody body) {
        if (body == null) {
            return ResponseBody.create(null, new byte[0]);
        }
        try {
            return ResponseBody.create(body.contentType(), body.bytes());
        } catch (IOException e) {
            throw rx.exceptions.Exceptions.propagate(e);
        }
    }

    private Callable<Request> queryRequest(final String method, final String url, final Map<String, Object> params) {
        return new Callable<Request>() {
            @Override
            public Request call() {
                HttpUrl.Builder builder = resolve(url).newBuilder();
                for (Map.Entry<String, String> entry : stringify(params, "Query").entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                return new Request.Builder().url(builder.build()).method(method, null).build();
            }
        };
    }

    private Callable<Request> formRequest(final String url, final Map<String, Object> params) {
        return new Callable<Request>() {
            @Override
            public Request call() {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> entry : stringify(params, "Field").entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
                return new Request.Builder().url(resolve(url)).post(body.build()).build();
            }
        };
    }

    private static Map<String, String> stringify(Map<String, Object> params, String kind) {
        Map<String, String> result = new LinkedHashMap<>();
        if (params == null) {
            return result;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                throw new IllegalArgumentException(kind + " map contained null key.");
            }
            if (entry.getValue() == null) {
                throw new IllegalArgumentException(
                        kind + " map contained null value for key '" + entry.getKey() + "'.");
            }
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    private HttpUrl resolve(String url) {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl resolved = base != null ? base.resolve(url) : HttpUrl.parse(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        return resolved;
    }

    private static String httpMessage(int code) {
        switch (code) {
            case 401:
                return "未授权的请求";
            case 403:
                return "禁止访问";
            case 404:
                return "服务器地址未找到";
            case 408:
                return "请求超时";
            case 500:
                return "服务器出错";
            case 502:
            case 503:
            case 504:
                return "无效的请求";
            default:
                return "网络错误";
        }
    }

    /** Turns any failure into Novate's Throwable with its error code. */
    static Throwable toNovateError(java.lang.Throwable e) {
        if (e instanceof Throwable) {
            return (Throwable) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new Throwable(e, code, httpMessage(code));
        }
        if (e instanceof ClassCastException) {
            return new Throwable(e, 1008, "类型转换出错");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new Throwable(e, 1001, "解析错误");
        }
        if (e instanceof ConnectException) {
            return new Throwable(e, 1002, "连接失败");
        }
        if (e instanceof SSLException) {
            return new Throwable(e, 1005, "证书验证失败");
        }
        if (e instanceof SocketTimeoutException) {
            return new Throwable(e, 1006, "连接超时");
        }
        if (e instanceof UnknownHostException) {
            return new Throwable(e, 1010, "无法解析该域名");
        }
        return new Throwable(e, 1000, "未知错误");
    }

    /** Adds the builder's headers and sends the request to the backend.url base when it is set. */
    private static final class BackendInterceptor implements Interceptor {
        private final Map<String, String> headers;

        BackendInterceptor(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            String backend = System.getProperty(BACKEND_PROPERTY);
            HttpUrl base = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
            if (base != null) {
                HttpUrl url = request.url();
                String prefix = base.encodedPath();
                if (prefix.endsWith("/")) {
                    prefix = prefix.substring(0, prefix.length() - 1);
                }
                builder.url(url.newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .encodedPath(prefix + url.encodedPath())
                        .build());
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * This logs only the method, URL, status and elapsed time, with no headers or bodies, whereas
     * Novate's addLog installs OkHttp's HttpLoggingInterceptor at body level.
     */
    private static final class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Log.d(TAG, "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
            return response;
        }
    }

    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10;
        private String baseUrl;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private boolean cache;
        private boolean log;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addHeader(Map<String, ?> headers) {
            if (headers != null) {
                for (Map.Entry<String, ?> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        this.headers.put(header.getKey(), String.valueOf(header.getValue()));
                    }
                }
            }
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder addLog(boolean log) {
            this.log = log;
            return this;
        }

        public Novate build() {
            return new Novate(this);
        }
    }
}
