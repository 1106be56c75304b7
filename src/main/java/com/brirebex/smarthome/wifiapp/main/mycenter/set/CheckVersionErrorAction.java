/*
 * Adapts an RxJava error callback so the version-check failure is passed to
 * SettingPresenter.onVersionError.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import rx.functions.Action1;

final class CheckVersionErrorAction implements Action1<Throwable> {

    private final SettingPresenter presenter;

    private CheckVersionErrorAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(SettingPresenter presenter) {
        return new CheckVersionErrorAction(presenter);
    }

    @Override public void call(Throwable throwable) {
        presenter.onVersionError(throwable);
    }
}
