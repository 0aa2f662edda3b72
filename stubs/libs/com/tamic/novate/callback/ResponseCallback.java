// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Novate first hands the (fully read) response body to onHandleResponse, then delivers its result
 * to onNext on the main thread. Failures, including exceptions thrown by onHandleResponse or
 * onNext, go to onError on the main thread.
 */
public abstract class ResponseCallback<T, E> {

    protected Object tag;

    public ResponseCallback() {
    }

    /**
     * Set by Novate to the request's tag before the request runs.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract T onHandleResponse(ResponseBody response) throws Exception;

    public abstract void onError(Object tag, Throwable e);

    public void onCancel(Object tag, Throwable e) {
    }

    public abstract void onNext(Object tag, Call call, T response);
}
