package com.aldemex.plugin.update.net;

import okhttp3.Response;

public interface FileCallback {

    /**
     * 下载之前
     */
    void beforeDownload();


    /**
     * 请求之前
     */
    void onStart();

    /**
     * 下载过程回调接口
     *
     * @param offset     当前位置
     * @param totalCount 总数
     */
    void downloadProgress(long offset, long totalCount);

    /**
     * 请求成功的回调
     *
     * @param response
     */
    void onSuccess(Response response);


    /**
     * 错误回调
     *
     * @param resultCode
     * @param errorCode
     * @param ex
     */
    boolean onError(int resultCode, int errorCode, Exception ex);

}
