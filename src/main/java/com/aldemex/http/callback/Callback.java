/*
 * Contract used by PostRequest: convertResponse turns the raw OkHttp response into T on OkHttp's
 * worker thread, then one of the two result methods receives the wrapped outcome.
 */
package com.aldemex.http.callback;

import com.aldemex.http.model.Response;

/**
 * 请求回调：convertResponse 在网络线程把响应转换为 T，onSuccess/onError 在主线程回调。
 */
public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Exception;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
