/*
 * Rx error callback that switch2Off registers: it casts the received object to Throwable and
 * passes it to onSwitch1OpenError, which reloads view data and shows showSwitch2CloseError.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import rx.functions.Action1;

final class SwitchErrorAction implements Action1 {
    private final Switches2Presenter presenter;

    private SwitchErrorAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new SwitchErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onSwitch1OpenError((Throwable) throwable);
    }
}
