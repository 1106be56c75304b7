package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription; it hands the throwable to
 * VelleDexPresenter2.onCommandError.
 */
final class ShowErrorAction3 implements Action1<Throwable> {

    private static final ShowErrorAction3 INSTANCE = new ShowErrorAction3();

    private ShowErrorAction3() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        VelleDexPresenter2.onCommandError(throwable);
    }
}
