package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

/**
 * Carries the fragment, feed id and uuid into the slot component; the getters return the
 * constructor's values.
 */
public class SlotPresenterModule extends DeviceHolder<SlotContract.SlotView>{
    /**
     * Constructs a new instance.
     *
     * @param view   The view being injected.
     * @param feedId The instance variable value.
     */
    public SlotPresenterModule(SlotContract.SlotView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SlotContract.SlotView getView() {
        return view;
    }

    long getFeedId() {
        // The feed id is kept in the inherited deviceId field.
        return deviceId;
    }

    /**
     * Allows injection of the uuid instance variable as a dependency for other objects.
     *
     * @return The instance variable.
     * @see #SlotPresenterModule(SlotContract.SlotView, long, String)  the constructor parameter.
     */
    String getUuid() {
        return deviceKey;
    }
}
