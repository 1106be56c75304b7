/*
 * Holds the view, device id and device key through DeviceHolder and exposes them to
 * Switches2Component's view, feed id and device key factories.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches2PresenterModule extends DeviceHolder<Switches2Contract.View2> {

    Switches2PresenterModule(Switches2Contract.View2 view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    Switches2Contract.View2 view() {
        return view;
    }

    /**
     * Returns the device id under the feed id name.
     */
    long feedId() {
        return deviceId;
    }

    String deviceKey() {
        return deviceKey;
    }

}
