/*
 * Bridges RxJava error callbacks to the presenter's static bind-list error handler through one
 * shared, stateless action.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class BindListErrorAction implements Action1<Throwable> {
    private static final BindListErrorAction instance = new BindListErrorAction();

    private BindListErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        // This is a static call, so no presenter reference is held.
        AppDevicesPresenter.onBindListError(throwable);
    }
}
