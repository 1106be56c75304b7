/*
 * Adapts an RxJava success callback so each version-check response is passed to
 * SettingPresenter.onVersionResponse, which chooses between the update dialog and the no-update
 * view.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

import rx.functions.Action1;

final class CheckVersionSuccessAction implements Action1<CheckAppVersionResponse> {

    private final SettingPresenter presenter;

    private CheckVersionSuccessAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<CheckAppVersionResponse> create(SettingPresenter presenter) {
        return new CheckVersionSuccessAction(presenter);
    }

    @Override public void call(CheckAppVersionResponse response) {
        presenter.onVersionResponse(response);
    }
}
