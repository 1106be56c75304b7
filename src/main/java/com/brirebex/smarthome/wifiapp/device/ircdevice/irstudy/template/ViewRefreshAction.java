/*
 * Wraps a Template2Fragment as an RxJava Action1 whose emissions call onFinish.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class ViewRefreshAction implements Action1 {

    private final Template2Fragment fragment;

    private ViewRefreshAction(Template2Fragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(Template2Fragment fragment) {
        return new ViewRefreshAction(fragment);
    }

    @Override
    public void call(Object aVoid) {
        // Only null passes the Void cast, so each emission is a bare signal.
        fragment.onFinish((Void) aVoid);
    }
}
