/*
 * Wraps a TemplateFragment as an Action1, which TemplateFragment.startRefresh subscribes so that
 * learned keys are replayed onto the host view.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class RefreshKeysAction implements Action1 {

    private final TemplateHostFragment.TemplateFragment fragment;

    private RefreshKeysAction(TemplateHostFragment.TemplateFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(TemplateHostFragment.TemplateFragment fragment) {
        return new RefreshKeysAction(fragment);
    }

    @Override
    public void call(Object aVoid) {
        // Only null passes the Void cast, so the emission is a bare signal.
        fragment.refreshKeys((Void) aVoid);
    }
}
