/*
 * Rx error callback that switch1Off registers: it casts the received object to Throwable and
 * passes it to onSwitch2OpenError, which reloads view data and shows showSwitch1CloseError.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import rx.functions.Action1;

final class Switch2CloseErrorAction implements Action1 {
    private final Switches2Presenter presenter;

    private Switch2CloseErrorAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new Switch2CloseErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onSwitch2OpenError((Throwable) throwable);
    }
}
