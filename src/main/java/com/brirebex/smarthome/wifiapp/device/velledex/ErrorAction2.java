package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

/**
 * Shared stateless error callback. It casts each error to Throwable and hands it to
 * VelleDexPresenter.access$3900.
 */
final class ErrorAction2 implements Action1 {
    private static final ErrorAction2 INSTANCE = new ErrorAction2();

    private ErrorAction2() {
    }

    @Override
    public void call(Object error) {
        VelleDexPresenter.access$3900((Throwable) error);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
