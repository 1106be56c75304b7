/*
 * Stateless error handler used as one shared instance. It only prints the throwable's stack trace
 * and takes no other action.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class ShowIrLearnErrorAction implements Action1<Throwable> {
    private static final ShowIrLearnErrorAction INSTANCE = new ShowIrLearnErrorAction();

    private ShowIrLearnErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
