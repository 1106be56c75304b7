/*
 * Rx error callback that switch2On registers: it casts the received object to Throwable and passes
 * it to onSwitch1CloseError, which reloads view data and shows showSwitch2OpenError.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import rx.functions.Action1;

final class Switch1CloseErrorAction implements Action1 {
    private final Switches2Presenter presenter;

    private Switch1CloseErrorAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new Switch1CloseErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onSwitch1CloseError((Throwable) throwable);
    }
}
