/*
 * Builds a POST from a URL and an optional body, enqueues it on the shared VKHttp client, and
 * turns the OkHttp outcome into a Response that deliver posts to the main thread. A network
 * failure, a non-2xx status or an exception thrown by convertResponse each become an error
 * Response. Only a 2xx response with a clean conversion reaches onSuccess. With a null callback
 * the request is still sent, but the result is dropped.
 */
package com.aldemex.http.request;

import android.os.Handler;
import android.os.Looper;

import com.aldemex.http.VKHttp;
import com.aldemex.http.callback.Callback;
import com.aldemex.http.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求：设置请求体后异步执行，结果在主线程交给回调。
 */
public class PostRequest {

    private final String url;
    /**
     * Stays null unless upRequestBody is called; execute then sends an empty body instead.
     */
    private RequestBody requestBody;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody)
                .build();
        VKHttp.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response result;
                try {
                    // For example, a 404 becomes an IOException with the message "HTTP 404", and
                    // convertResponse is never called.
                    if (!response.isSuccessful()) {
                        result = new Response(null, new IOException("HTTP " + response.code()));
                    } else {
                        Object body = callback == null ? null : callback.convertResponse(response);
                        result = new Response(body, null);
                    }
                } catch (Exception e) {
                    result = new Response(null, e);
                } finally {
                    // Closing in finally releases the connection whether conversion succeeded,
                    // threw or was skipped. convertResponse must therefore read everything it
                    // needs before it returns.
                    response.close();
                }
                // Runs after the response is closed and outside the try, so callbacks receive only
                // the converted value, never the raw response.
                deliver(callback, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final Callback callback, final Response result) {
        if (callback == null) {
            return;
        }
        // A Handler on the main Looper moves onSuccess and onError off OkHttp's worker thread onto
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
