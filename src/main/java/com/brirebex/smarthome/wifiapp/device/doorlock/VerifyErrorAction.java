/*
 * Sends any Throwable given to call to the presenter's onVerifyError, so the presenter can be
 * plugged in as the error callback of an RxJava subscription.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class VerifyErrorAction implements Action1<Throwable> {

    private final DoorLockPresenter presenter;

    private VerifyErrorAction(DoorLockPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DoorLockPresenter presenter) {
        return new VerifyErrorAction(presenter);
    }

    @Override
    public void call(Throwable e) {
        presenter.onVerifyError(e);
    }
}
