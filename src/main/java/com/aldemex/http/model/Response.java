/*
 * Result handed to callbacks: success means only that no exception was stored, so a successful
 * result can still carry a null body.
 */
package com.aldemex.http.model;

/**
 * 请求结果：成功时带转换后的响应体，失败时带异常。
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
