/*
 * Four-argument Rx callback that forwards item clicks, as parent, view, ShareDeviceInfo and
 * position, to the activity's onItemClick.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;

import rx.functions.Action4;

final class SharedListItemBindAction implements Action4 {
    private final SharedOrUnSharedListActivity activity;

    private SharedListItemBindAction(SharedOrUnSharedListActivity activity) {
        this.activity = activity;
    }

    /**
     * This routes clicks to onItemClick; row binding goes through SharedListItemAction instead.
     */
    public static Action4 create(SharedOrUnSharedListActivity activity) {
        return new SharedListItemBindAction(activity);
    }

    @Override
    public void call(Object parent, Object view, Object info, Object position) {
        // The arguments must arrive as ViewGroup, View, ShareDeviceInfo and Integer, in that
        // order.
        this.activity.onItemClick((ViewGroup) parent, (View) view, (DeviceMyShareResponse.ShareDeviceInfo) info, (Integer) position);
    }
}
