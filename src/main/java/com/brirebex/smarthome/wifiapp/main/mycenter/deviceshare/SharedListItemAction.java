/*
 * Two-argument Rx callback that binds a ShareDeviceInfo into a ViewHolder through the activity's
 * bindDevice.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SharedListItemAction implements Action2 {
    private final SharedOrUnSharedListActivity activity;

    private SharedListItemAction(SharedOrUnSharedListActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(SharedOrUnSharedListActivity activity) {
        return new SharedListItemAction(activity);
    }

    @Override
    public void call(Object holder, Object info) {
        // Expects the holder first and the device info second; other types throw
        // ClassCastException.
        this.activity.bindDevice((ViewHolder) holder, (DeviceMyShareResponse.ShareDeviceInfo) info);
    }
}
