/*
 * Declares the network entry points the repository offers: a general request chosen by method code
 * with progress reporting, a multi-file upload, and a file download. Results arrive through the
 * supplied callbacks, decoded by clz and type.
 */
package com.aldemex.sy.care.org.model.repository;

import android.content.Context;

import com.pridevel.corelibrary.http.Response2Callback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public interface DataSource {


    <T> void upload(String path, int method, Map<String, Object> requestParams, Class clz, ProgressCallback callback, boolean isCache, Context context, Type type);

    <T> void uploadFiles(String path, List<File> fileList, Class clz, Response2Callback callback, Type type, Context context);

    <T> void downloadFile(String path, Map<String, Object> requestParams, String destFileDir, Class clz, Response2Callback callback, Type type, Context context);

}
