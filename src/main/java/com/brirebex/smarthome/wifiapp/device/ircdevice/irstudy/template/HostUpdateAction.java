/*
 * Wraps a TemplateHostFragment as an Action1 that runs updateBackLayout on each emission.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class HostUpdateAction implements Action1 {

    private final TemplateHostFragment fragment;

    private HostUpdateAction(TemplateHostFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(TemplateHostFragment fragment) {
        return new HostUpdateAction(fragment);
    }

    @Override
    public void call(Object o) {
        // Only null passes the Void cast, so emissions carry no data.
        fragment.updateBackLayout((Void) o);
    }
}
