/*
 * Wraps a Template1Fragment as an RxJava Action2 that binds each list item to its ViewHolder
 * through bindKeyItem.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {

    private final Template1Fragment fragment;

    private ItemBindAction(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 of(Template1Fragment fragment) {
        return new ItemBindAction(fragment);
    }

    @Override
    public void call(Object viewHolder, Object o) {
        // Only the holder is cast; the item goes through as a plain Object.
        fragment.bindKeyItem((ViewHolder) viewHolder, o);
    }
}
