/*
 * Wraps a Template1Fragment as an RxJava Func1 that forwards each Long emission to
 * getAdapterIfSized.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Func1;

final class AdapterIfSizedFunc implements Func1 {

    private final Template1Fragment fragment;

    private AdapterIfSizedFunc(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(Template1Fragment fragment) {
        return new AdapterIfSizedFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        // A non-Long emission fails this cast with ClassCastException.
        return fragment.getAdapterIfSized((Long) o);
    }
}
