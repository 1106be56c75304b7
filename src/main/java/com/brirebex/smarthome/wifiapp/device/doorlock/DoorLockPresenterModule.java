/*
 * Holds the door lock view, feed id and uuid through DeviceHolder and exposes them to the
 * providers through package-private getters.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class DoorLockPresenterModule extends DeviceHolder<DoorLockFunctions.View2> {

    public DoorLockPresenterModule(DoorLockFunctions.View2 mView, long feedId, String uuid) {
        super(mView, feedId, uuid);
    }

    DoorLockFunctions.View2 getView() {
        return view;
    }

    /**
     * The feed id is the holder's deviceId field, and the uuid below is its deviceKey field.
     */
    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }
}
