package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

/**
 * Holds the view, feed id and uuid passed to the constructor and hands them to the providers in
 * this package.
 */
public class SlotModuleBase extends DeviceHolder<SlidingWindowContract.View2> {
    /**
     * Constructs a new instance.
     *
     * @param view   The view being injected.
     * @param feedId The instance variable value.
     */
    public SlotModuleBase(SlidingWindowContract.View2 view, long feedId, String uuid) {
        super(view, feedId, uuid);

    }

    /**
     * Allows injection of the view instance as a dependency for other objects.
     *
     * @return The view instance.
     * @see #SlotModuleBase(SlidingWindowContract.View2, long, String) the constructor parameter.
     */
    SlidingWindowContract.View2 getView() {
        return view;
    }

    /**
     * Allows injection of the feedId instance variable as a dependency for other objects.
     *
     * @return The instance variable.
     * @see #SlotModuleBase(SlidingWindowContract.View2, long, String)  the constructor parameter.
     */
    long getFeedId() {
        // The feed id is kept in the inherited deviceId field.
        return deviceId;
    }

    /**
     * Allows injection of the uuid instance variable as a dependency for other objects.
     *
     * @return The instance variable.
     * @see #SlotModuleBase(SlidingWindowContract.View2, long, String)  the constructor parameter.
     */
    String getUuid() {
        // The uuid is kept in the inherited deviceKey field.
        return deviceKey;
    }

}
