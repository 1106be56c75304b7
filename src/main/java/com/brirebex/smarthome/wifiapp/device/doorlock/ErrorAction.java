/*
 * Passes any Throwable given to call to the presenter's onExistError, so the presenter can act as
 * an RxJava error callback.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {

    private final DoorLockPresenter presenter;

    private ErrorAction(DoorLockPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DoorLockPresenter presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    public void call(Throwable e) {
        presenter.onExistError(e);
    }
}
