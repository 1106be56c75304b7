/*
 * The error handler for the stream in TemplatePresenter.scheduleRefresh; it prints the stack trace
 * of the Throwable and nothing else.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class SubscribeErrorAction implements Action1 {
    /**
     * It holds no state, so every caller shares one instance.
     */
    private static final SubscribeErrorAction INSTANCE = new SubscribeErrorAction();

    private SubscribeErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
