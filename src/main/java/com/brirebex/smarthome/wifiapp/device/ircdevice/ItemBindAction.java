/*
 * RxJava two-argument callback tied to one BaseIrActivity, passing each view holder and item it
 * receives to that activity's bindItem.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {
    private final BaseIrActivity activity;

    private ItemBindAction(BaseIrActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(BaseIrActivity activity) {
        return new ItemBindAction(activity);
    }

    /**
     * The first argument must be a ViewHolder or the cast throws; the item is passed on untyped.
     */
    @Override public void call(Object holder, Object item) {
        activity.bindItem((ViewHolder) holder, item);
    }
}
