/*
 * Shared error handler for drawable loading streams. It keeps no state and only prints the
 * throwable's stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class DrawableLoadErrorAction implements Action1<Throwable> {
    private static final DrawableLoadErrorAction INSTANCE = new DrawableLoadErrorAction();

    private DrawableLoadErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
