/*
 * Implements DataSource by creating a fresh BaseRequest for each call, attaching the caller's
 * callback, and starting the matching HttpManager2 operation. Each request object is used for one
 * call only and is not kept.
 */
package com.aldemex.sy.care.org.model.repository;

import android.content.Context;

import com.pridevel.corelibrary.http.Response2Callback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DataRepository implements DataSource {

    @Override
    public <T> void upload(String path, int method, Map<String, Object> parameters, Class clz, ProgressCallback callback, boolean isCache, Context context, Type type) {
        BaseRequest<T> request = new BaseRequest<>(clz, type);
        // Only a ProgressCallback is taken here, and it doubles as the result callback, so
        // progress, success and failure all reach it.
        request.setProgressCallback(callback);
        request.request(path, method, parameters, isCache, context);

    }

    @Override
    public <T> void uploadFiles(String path, List<File> fileList, Class clz, Response2Callback callback, Type type, Context context) {
        BaseRequest<T> request = new BaseRequest<>(clz, type);
        request.setCallback(callback);
        // All files go up in one multipart request, and this path reports no progress.
        request.uploadFiles(path, fileList, context);
    }

    @Override
    public <T> void downloadFile(String path, Map<String, Object> requestParams, String destFileDir, Class clz, Response2Callback callback, Type type, Context context) {
        BaseRequest<T> request = new BaseRequest<>(clz, type);
        request.setCallback(callback);
        // The saved file reaches the callback's onSuccess and errors its onFail; progress is only
        // logged.
        request.downloadFile(path, requestParams, destFileDir, context);
    }
}
