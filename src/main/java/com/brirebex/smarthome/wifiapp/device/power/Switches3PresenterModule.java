/*
 * Holds the view, feed id and uuid for one fragment and exposes them to the three provider
 * factories. The getters return DeviceHolder's view, deviceId and deviceKey fields.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches3PresenterModule extends DeviceHolder<Switches3Contract.View2> {

    Switches3PresenterModule(Switches3Contract.View2 view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    Switches3Contract.View2 getView() {
        return view;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }

}
