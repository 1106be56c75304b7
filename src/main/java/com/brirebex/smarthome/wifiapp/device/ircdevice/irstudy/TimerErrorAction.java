/*
 * Single shared, stateless error handler. Its only effect is printing the throwable's stack trace
 * to standard error.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class TimerErrorAction implements Action1<Throwable> {
    private static final TimerErrorAction INSTANCE = new TimerErrorAction();

    private TimerErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
