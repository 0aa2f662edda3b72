package com.aldemex.plugin.update.impl;

import com.aldemex.plugin.update.module.UpdateLocalInfo;

public interface MCCInstallCallback {

    /**
     * 下载失败回调
     *
     * @param mccModuleInfo
     */
    void downloadFail(UpdateLocalInfo mccModuleInfo);

    /**
     * 安装完成回调
     *
     * @param mccModuleInfo
     */
    void installComplete(UpdateLocalInfo mccModuleInfo);

    /**
     * 停止安装
     *
     * @param mccModuleInfo
     */
    void stopInstall(UpdateLocalInfo mccModuleInfo);


    /**
     * 安装本地模块
     *
     * @param mccModuleInfo
     */
    void installNative(UpdateLocalInfo mccModuleInfo);

    /**
     * 提供外面一个网络下载的进度
     *
     * @param currentDownload
     * @param size
     */
    void downloadProgress(long currentDownload, long size);



}
