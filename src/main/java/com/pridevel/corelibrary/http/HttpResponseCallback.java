/*
 * Receives parsed results or failure codes; onProgress is optional and does nothing by default.
 */
package com.pridevel.corelibrary.http;

public abstract class HttpResponseCallback<T> {
    public abstract void onSuccess(T data, String msg);

    public abstract void onFailure(int code, String msg);

    public void onProgress(int percent) {
    }
}
