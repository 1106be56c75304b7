/*
 * Routes any Throwable passed to call to the presenter's onCommandError, so one presenter can be
 * plugged in as an RxJava error callback.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class ControlErrorAction implements Action1<Throwable> {

    private final DoorLockPresenter presenter;

    private ControlErrorAction(DoorLockPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DoorLockPresenter presenter) {
        return new ControlErrorAction(presenter);
    }

    @Override
    public void call(Throwable e) {
        presenter.onCommandError(e);
    }
}
