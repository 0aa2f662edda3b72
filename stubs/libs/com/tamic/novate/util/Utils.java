// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate.util;

import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;

import okhttp3.RequestBody;

public class Utils {

    public static NovateRequestBody createNovateRequestBody(RequestBody body, UpLoadCallback callback) {
        return new NovateRequestBody(body, callback);
    }
}
