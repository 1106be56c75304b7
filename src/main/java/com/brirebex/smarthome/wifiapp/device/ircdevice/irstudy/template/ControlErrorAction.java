/*
 * A stateless error handler for device commands that prints the stack trace of the Throwable it
 * receives and does nothing else.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class ControlErrorAction implements Action1 {
    /**
     * It holds no state, so every caller shares one instance.
     */
    private static final ControlErrorAction INSTANCE = new ControlErrorAction();

    private ControlErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
