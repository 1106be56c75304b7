/*
 * Wraps a Template1Fragment as an RxJava Func1 that maps each Long emission to the result of
 * measureFirstItem.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Func1;

final class ReadyCheckFunc implements Func1 {

    private final Template1Fragment fragment;

    private ReadyCheckFunc(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(Template1Fragment fragment) {
        return new ReadyCheckFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        // A non-Long emission fails this cast.
        return fragment.measureFirstItem((Long) o);
    }

}
