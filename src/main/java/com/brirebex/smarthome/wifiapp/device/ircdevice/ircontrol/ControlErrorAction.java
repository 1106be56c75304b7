/*
 * Forwards an error from an Rx stream to the fragment's onSendError, so a subscribe call can use
 * the fragment's error handling as an Action1.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class ControlErrorAction implements Action1<Throwable> {
    private final BaseIrControlFragment sf;

    private ControlErrorAction(BaseIrControlFragment sf) {
        this.sf = sf;
    }

    public static Action1<Throwable> create(BaseIrControlFragment sf) {
        return new ControlErrorAction(sf);
    }

    @Override
    public void call(Throwable error) {
        sf.onSendError(error);
    }
}
