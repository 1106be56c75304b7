/*
 * Four-argument Rx function that builds one list row by calling IrcDevListActivity.createItemView
 * with the parent, convertView, the entity and its position.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Func4;

final class ItemViewFunc implements Func4 {
    private final IrcDevListActivity activity;

    private ItemViewFunc(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Func4 create(IrcDevListActivity activity) {
        return new ItemViewFunc(activity);
    }

    @Override
    public Object call(Object parent, Object convertView, Object entity, Object position) {
        // The row returned by createItemView becomes this function's result unchanged; each
        // argument must match its cast type or the call throws.
        return activity.createItemView((ViewGroup) parent, (View) convertView, (MeldaDorEntity) entity, (Integer) position);
    }
}
