/*
 * Process-wide HTTP entry point: getInstance lazily creates one OkHttpClient, and the static post
 * hands out a PostRequest whose execute later fetches that client to run the call.
 */
package com.aldemex.http;

import com.aldemex.http.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：持有一个 OkHttpClient，按地址创建请求。
 * 使用 OkHttp 默认的 ProxySelector，即遵循 JVM 的 http.proxyHost/http.proxyPort。
 */
public class VKHttp {

    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * still produce one instance and one shared client.
     */
    private static VKHttp instance;

    private final OkHttpClient okHttpClient;

    private VKHttp() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized VKHttp getInstance() {
        if (instance == null) {
            instance = new VKHttp();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
