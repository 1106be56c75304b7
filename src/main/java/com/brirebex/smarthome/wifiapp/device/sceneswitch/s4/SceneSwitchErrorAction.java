/*
 * Adapts an RxJava one-argument callback into a presenter call, so that a subscription's error
 * path passes its failure to SwitchS4Presenter.handleError.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import rx.functions.Action1;

final class SceneSwitchErrorAction implements Action1 {
    private final SwitchS4Presenter sceneSwitchPresenter;

    private SceneSwitchErrorAction(SwitchS4Presenter sceneSwitchPresenter) {
        this.sceneSwitchPresenter = sceneSwitchPresenter;
    }

    public static Action1 create(SwitchS4Presenter sceneSwitchPresenter) {
        return new SceneSwitchErrorAction(sceneSwitchPresenter);
    }

    @Override
    public void call(Object o) {
        // The argument is cast without a check, so anything other than a Throwable raises
        // ClassCastException here.
        sceneSwitchPresenter.handleError((Throwable) o);
    }
}
