/*
 * A stateless fallback error handler that prints the stack trace of the Throwable it receives and
 * does nothing else.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class DefaultErrorAction implements Action1 {
    /**
     * It holds no state, so every caller shares one instance.
     */
    private static final DefaultErrorAction INSTANCE = new DefaultErrorAction();

    private DefaultErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
