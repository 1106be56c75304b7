/*
 * Wraps a Template1Fragment as an RxJava Action4 that forwards item clicks, with parent, view,
 * item and position, to onItemClick.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ItemClickAction implements Action4 {

    private final Template1Fragment fragment;

    private ItemClickAction(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 of(Template1Fragment fragment) {
        return new ItemClickAction(fragment);
    }

    @Override
    public void call(Object parent, Object view, Object object, Object position) {
        // Parent and view are cast to their Android types, and the item stays an Object.
        fragment.onItemClick((ViewGroup) parent, (View) view, object, (Integer) position);
    }
}
