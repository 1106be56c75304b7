/*
 * Wraps a Template1Fragment as an RxJava Action1 that passes each Boolean emission to
 * startPolling.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class StartPollingAction implements Action1 {

    private final Template1Fragment fragment;

    private StartPollingAction(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(Template1Fragment fragment) {
        return new StartPollingAction(fragment);
    }

    @Override
    public void call(Object o) {
        // A non-Boolean emission fails this cast.
        fragment.startPolling((Boolean) o);
    }
}
