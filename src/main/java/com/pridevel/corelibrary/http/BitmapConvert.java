package com.pridevel.corelibrary.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

/**
 * Decodes a response body into a Bitmap. The body is closed afterwards; null when it is not an
 * image.
 */
public class BitmapConvert {

    public Bitmap convertResponse(ResponseBody responseBody) throws Throwable {
        try {
            return BitmapFactory.decodeStream(responseBody.byteStream());
        } finally {
            responseBody.close();
        }
    }
}
