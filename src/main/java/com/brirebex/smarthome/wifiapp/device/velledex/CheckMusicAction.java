/*
 * Adapts a presenter callback to an RxJava Action1. Each CheckMusicResponse passed to call goes
 * straight to handleCheckMusic on the VelleDexPresenter captured by create, which is the only way
 * to build one.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;

import rx.functions.Action1;

final class CheckMusicAction implements Action1<CheckMusicResponse> {

    private final VelleDexPresenter presenter;

    private CheckMusicAction(VelleDexPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<CheckMusicResponse> create(VelleDexPresenter presenter) {
        return new CheckMusicAction(presenter);
    }

    @Override
    public void call(CheckMusicResponse checkMusicResponse) {
        presenter.handleCheckMusic(checkMusicResponse);
    }
}
