package com.pridevel.corelibrary.http;

import android.content.Context;

import com.tamic.novate.BaseSubscriber;

/**
 * Novate subscriber used by HttpManager2. Subclasses handle onNext and Novate's onError.
 */
public abstract class HttpBaseSubscriber<T> extends BaseSubscriber<T> {

    public HttpBaseSubscriber(Context context) {
        super(context);
    }
}
