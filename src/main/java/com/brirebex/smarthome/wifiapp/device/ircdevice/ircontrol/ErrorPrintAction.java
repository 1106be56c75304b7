/*
 * Provides one shared Rx error handler, reached through get(), that just prints the stack trace of
 * each Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

/* package */ final class ErrorPrintAction implements Action1<Throwable> {

    private static final ErrorPrintAction instance = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1<Throwable> get() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
