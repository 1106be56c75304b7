/*
 * Asks SceneService for the app's version on an IO thread and hands a successful response to the
 * view on the Android main thread. Failures and unsuccessful responses produce no callback.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePresenter {

    private SceneService api;
    private UpdateContract.View2 view;

    public UpdatePresenter(SceneService api, UpdateContract.View2 view) {
        this.api = api;
        this.view = view;
    }

    /**
     * 向服务器检查应用版本
     */
    public void checkVersion() {

        // The request values are fixed, so every call sends the same query.
        CheckAppVersionRequest request = new CheckAppVersionRequest("1", "31", null);

        api.checkAppVersion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VersionResponseAction.create(this), IgnoreErrorAction.instance());
    }

    /**
     * Runs on the main thread because of observeOn, so the view may update UI directly.
     */
    void onVersionResponse(CheckAppVersionResponse response) {
        if (response.isSuccess()) {
            view.showVersion(response);
        }
    }
}
