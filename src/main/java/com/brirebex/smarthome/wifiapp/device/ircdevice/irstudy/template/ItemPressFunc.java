/*
 * Wraps a Template1Fragment as an RxJava Func4 that forwards item presses to onItemPressed and
 * returns its result to the caller.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Func4;

final class ItemPressFunc implements Func4 {

    private final Template1Fragment fragment;

    private ItemPressFunc(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Func4 of(Template1Fragment fragment) {
        return new ItemPressFunc(fragment);
    }

    @Override
    public Object call(Object parent, Object view, Object object, Object position) {
        // Argument order is parent, view, item, position; any other order fails the casts.
        return fragment.onItemPressed((ViewGroup) parent, (View) view, object, (Integer) position);
    }

}
