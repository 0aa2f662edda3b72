/*
 * Callback used by JsonConvert; onFail receives the server code parsed as an int.
 */
package com.pridevel.corelibrary.http;

public interface Response2Callback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String msg);

}
