/*
 * Stateless Rx callback, shared as one instance, that hands each emitted event to the static
 * ShareActivity.action.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class ShareActivityCallAction implements Action1 {
    private static final ShareActivityCallAction INSTANCE = new ShareActivityCallAction();

    private ShareActivityCallAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object event) {
        // The cast throws ClassCastException if the event is of another type.
        ShareActivity.action((com.f.a.b.a.a.b_2) event);
    }
}
