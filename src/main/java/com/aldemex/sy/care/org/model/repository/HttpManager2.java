/*
 * Runs HTTP calls through the Novate library and reduces each outcome to four hooks that a
 * subclass implements: a response body, an error code with message, an upload progress value, or a
 * saved file. request dispatches on a method code to GET, POST, DELETE or a single-file multipart
 * upload, while uploadFiles and downloadFile are separate entry points. Every error path,
 * cancellation included, goes through handleError, so subclasses see one failure hook. The only
 * outside state is the token read from shared preferences at the start of each call.
 */
package com.aldemex.sy.care.org.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pridevel.corelibrary.base.BaseApplication;
import com.pridevel.corelibrary.http.HttpBaseSubscriber;
import com.pridevel.corelibrary.http.HttpMethod;
import com.tamic.novate.ContentType;
import com.tamic.novate.Novate;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;
import com.tamic.novate.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.aldemex.sy.care.org.util.ApiConstant;

/**
 * Builds a new Novate client for every call, with the stored token as a header. Subclasses receive
 * outcomes through the abstract hooks.
 */
public abstract class HttpManager2 {

    public void request(String path, int method, Map<String, Object> requestParams, boolean isCache, Context context) {
        // Subscriber for the GET, POST and DELETE branches; the UPLOAD branch builds its own
        // callback, so this one goes unused there.
        HttpBaseSubscriber<ResponseBody> subscriber = new HttpBaseSubscriber<ResponseBody>(context) {
            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                requestSuccess(responseBody);
            }
        };
        // isCache takes effect only on this path; uploadFiles and downloadFile always build their
        // clients with caching off.
        Novate novate = getNovate(getToken(), context, isCache);

        switch (method) {
            case HttpMethod.GET:
                novate.get(path, requestParams, subscriber);
                break;
            case HttpMethod.POST:
                novate.post(path, requestParams, subscriber);
                break;
            case HttpMethod.DELETE:
                novate.delete(path, requestParams, subscriber);
                break;
            case HttpMethod.UPLOAD:
                uploadFile(novate, path, requestParams);
                break;
            // An unknown method code starts no request and calls no hook, so the caller's callback
            // never fires.
            default:
                break;
        }
    }

    /**
     * Expects requestParams to hold the local file path under "path" and, optionally, the form
     * field name under "key". A missing path leaves filePath null, and new File then throws.
     */
    private void uploadFile(Novate novate, String path, Map<String, Object> requestParams) {
        String filePath = (String) requestParams.get("path");
        String key = (String) requestParams.get("key");
        File file = new File(filePath);
        MediaType mediaType = MediaType.parse("multipart/form-data; charset=utf-8");
        RequestBody requestFile = RequestBody.create(mediaType, file);
        // Wraps the body so Novate reports write progress, which is forwarded to requestProgress
        // as the int the library supplies.
        NovateRequestBody requestBody = Utils.createNovateRequestBody(requestFile, new UpLoadCallback() {
            @Override
            public void onProgress(Object tag, int progress, long fileSizeDownloaded, boolean done) {
                requestProgress(progress);
            }
        });
        // An empty or missing key falls back to the form field name "file".
        if (TextUtils.isEmpty(key)) {
            key = "file";
        }
        // The part's filename is the file's own name, so /sdcard/a/photo.jpg with no key is sent
        // as photo.jpg under field file.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
        novate.rxUploadWithPart(path, filePart, new com.tamic.novate.callback.ResponseCallback<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody onHandleResponse(ResponseBody response) throws Exception {
                // The body is returned untouched, so onNext hands the raw bytes to requestSuccess
                // for decoding.
                return response;
            }

            @Override
            public void onError(Object tag, Throwable e) {
                handleError(e);
            }

            // Cancellation is reported through the same error hook, so subclasses cannot tell it
            // apart from a failure.
            @Override
            public void onCancel(Object tag, Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(Object tag, Call call, ResponseBody response) {
                requestSuccess(response);
            }
        });
    }

    public void uploadFiles(String path, List<File> fileList, Context context) {
        Novate novate = getNovate(getToken(), context, false);
        // Every file goes under one fixed tag as form content, and no progress hook is wired for
        // this upload.
        novate.rxUploadWithPartListByFile("tag", path, ContentType.FORM, fileList, new com.tamic.novate.callback.ResponseCallback<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody onHandleResponse(ResponseBody response) throws Exception {
                return response;
            }

            @Override
            public void onError(Object tag, Throwable e) {
                handleError(e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(Object tag, Call call, ResponseBody response) {
                requestSuccess(response);
            }
        });
    }


    /**
     * For example, path files/7/report.pdf with destFileDir /data/x ends as /data/x/report.pdf,
     * because new File(path).getName() keeps only the last segment.
     */
    public void downloadFile(String path, Map<String, Object> requestParams, String destFileDir, Context context) {
        Novate novate = getNovate(getToken(), context, false);

        // The file is saved in destFileDir under the last segment of path and handed to
        // requestFile. Progress is only logged. Errors go to handleError.
        novate.rxGet(path, requestParams, new RxFileCallBack(destFileDir, new File(path).getName()) {
            @Override
            public void onNext(Object tag, File file) {
                // Logs the saved file's absolute path at error level before handing it on.
                LogUtils.e(file.getAbsolutePath());
                requestFile(file);
            }

            @Override
            public void onProgress(Object tag, float progress, long fileSizeDownloaded, long total) {
                LogUtils.e("progress=" + progress);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                LogUtils.e("Error:" + e.getCode() + e.getMessage());
                handleError(e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                LogUtils.e("Error:" + e.getCode() + e.getMessage());
                handleError(e);
            }
        });
    }

    /**
     * Single route for failures: the Novate Throwable's code and message become requestError's
     * arguments.
     */
    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        requestError(throwable.getCode(), throwable.getMessage());
    }

    private Novate getNovate(Map<String, Object> headers) {
        return new Novate.Builder(BaseApplication.sContext)
                .connectTimeout(10)
                .baseUrl(ApiConstant.DOMAIN)
                .addHeader(headers)
                .addCache(false)
                .addLog(true)
                .build();
    }

    /**
     * Each call gets a new client with connect timeout 10, base URL ApiConstant.DOMAIN, the token
     * header and logging on; only caching varies.
     */
    private Novate getNovate(Map<String, String> headers, Context context, boolean isCache) {
        return new Novate.Builder(context)
                .connectTimeout(10)
                .baseUrl(ApiConstant.DOMAIN)
                .addHeader(headers)
                .addCache(isCache)
                .addLog(true)
                .build();
    }

    /**
     * The token is read on every call, so a newly stored token applies to the next request. It is
     * sent in a header named token.
     */
    private Map<String, String> getToken() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SPUtils.getInstance("syyl").getString("token"));
        return headers;
    }

    protected abstract void requestSuccess(ResponseBody response);

    /**
     * code and errorMsg come from the Novate Throwable, and cancellations arrive here too.
     */
    protected abstract void requestError(int code, String errorMsg);

    /**
     * Only the single-file UPLOAD branch of request calls this.
     */
    protected abstract void requestProgress(int progress);

    /**
     * Called with the file that downloadFile saved.
     */
    protected abstract void requestFile(File file);

}
