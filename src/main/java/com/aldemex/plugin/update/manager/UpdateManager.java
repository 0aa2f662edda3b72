/*
 * Singleton that runs the update check. check serializes the UpdateInitiator to JSON, POSTs it to
 * the initiator's server URL through VKHttp, and on the main thread passes either the response
 * text or a failure flag to UpdateTools.parseUpdate together with the prompter. It also stores an
 * install callback that the install flow reads back through getInstallWidgetCallback. setPrompter
 * has to be called before check, otherwise the result goes to a null prompter.
 */
package com.aldemex.plugin.update.manager;

import com.orhanobut.logger.Logger;
import com.aldemex.http.VKHttp;
import com.aldemex.http.callback.StringCallback;
import com.aldemex.http.model.Response;
import com.aldemex.plugin.update.entry.UpdateInitiator;
import com.aldemex.plugin.update.impl.IUpdatePrompter;
import com.aldemex.plugin.update.impl.MCCInstallCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 升级检查：把 UpdateInitiator 的参数 POST 到检查地址，结果交给 prompter；
 * 同时保存当前的安装回调，供下载安装流程取用。
 */
public class UpdateManager {

    /**
     * Lazily created by the synchronized getInstance. The setters return it so calls can be
     * chained.
     */
    private static UpdateManager instance;

    private MCCInstallCallback installWidgetCallback;
    private IUpdatePrompter prompter;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public UpdateManager setInstallWidgetCallback(MCCInstallCallback callback) {
        this.installWidgetCallback = callback;
        return this;
    }

    public MCCInstallCallback getInstallWidgetCallback() {
        return installWidgetCallback;
    }

    public UpdateManager setPrompter(IUpdatePrompter prompter) {
        this.prompter = prompter;
        return this;
    }

    public void check(UpdateInitiator initiator) {
        // Captured when check is called, so a later setPrompter does not redirect a check that is
        // already in flight.
        final IUpdatePrompter checkPrompter = prompter;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initiator.toJsonString());
        VKHttp.post(initiator.getServerUrl())
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.i("检查新版本结果：" + response.body());
                        // The body is the text produced by StringCallback, which is null if the
                        // HTTP response had no body.
                        UpdateTools.parseUpdate(true, response.body(), checkPrompter);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Logger.e("检查新版本失败");
                        // Reached on a network failure, a non-2xx status or a conversion
                        // exception; in every case the parser receives false and a null body.
                        UpdateTools.parseUpdate(false, null, checkPrompter);
                    }
                });
    }
}
