/*
 * Generic callback carrying either a success value or a failure code with message.
 */
package com.aldemex.sy.care.org.model.repository;

public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onFail(int code, String msg);
}
