/*
 * An Rx onError action that prints the stack trace of the Throwable it receives. One shared
 * instance is used, and the raw argument is cast to Throwable.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable)object).printStackTrace();
    }

}
