/*
 * Forwards each song list a subscription emits to the onSongsLoaded method of one
 * VelleDexListActivity.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import java.util.List;

import rx.functions.Action1;

final class VelleDexListUpdateAction implements Action1 {
    private final VelleDexListActivity activity;

    private VelleDexListUpdateAction(VelleDexListActivity velleDexListActivity) {
        this.activity = velleDexListActivity;
    }

    @Override
    public void call(Object songs) {
        // The list is passed on as a raw List, so its elements are not type checked here.
        this.activity.onSongsLoaded((List) songs);
    }

    public static Action1 of(VelleDexListActivity velleDexListActivity) {
        return new VelleDexListUpdateAction(velleDexListActivity);
    }
}
