// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate;

import android.content.Context;

import rx.Subscriber;

/**
 * A subscriber for Novate's get/post/delete calls. Errors arrive as Novate's Throwable, on the
 * main thread like the values.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onError(Throwable e);

    @Override
    public void onError(java.lang.Throwable e) {
        onError(Novate.toNovateError(e));
    }

    @Override
    public void onCompleted() {
    }
}
