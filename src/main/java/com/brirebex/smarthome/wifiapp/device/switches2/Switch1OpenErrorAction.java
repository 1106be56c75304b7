/*
 * Rx error callback that switch1On registers: it casts the received object to Throwable and passes
 * it to onSwitch2CloseError, which reloads view data and shows showSwitch1OpenError.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import rx.functions.Action1;

final class Switch1OpenErrorAction implements Action1 {
    private final Switches2Presenter presenter;

    private Switch1OpenErrorAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new Switch1OpenErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onSwitch2CloseError((Throwable) throwable);
    }
}
