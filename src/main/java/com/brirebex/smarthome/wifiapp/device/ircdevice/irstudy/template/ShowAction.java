/*
 * Wraps a TemplateFragment as an Action1, added as a load listener in initViews, that passes each
 * Boolean to startRefresh.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class ShowAction implements Action1 {

    private final TemplateHostFragment.TemplateFragment fragment;

    private ShowAction(TemplateHostFragment.TemplateFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(TemplateHostFragment.TemplateFragment fragment) {
        return new ShowAction(fragment);
    }

    @Override
    public void call(Object o) {
        // startRefresh unboxes this value, so a null emission throws NullPointerException.
        fragment.startRefresh((Boolean) o);
    }
}
