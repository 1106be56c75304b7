/*
 * Adapts a four-argument Rx callback to IrcDevListActivity.onItemClick, casting the parent,
 * clicked view, entity and position to their real types.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Action4;

final class ItemViewAction implements Action4 {
    private final IrcDevListActivity activity;

    private ItemViewAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action4 create(IrcDevListActivity activity) {
        return new ItemViewAction(activity);
    }

    @Override
    public void call(Object parent, Object view, Object entity, Object position) {
        // Argument order must stay parent, view, entity, position; passing them in another order
        // fails with ClassCastException.
        activity.onItemClick((ViewGroup) parent, (View) view, (MeldaDorEntity) entity, (Integer) position);
    }
}
