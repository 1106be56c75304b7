/*
 * Returns true for a device whose mainSubType is not 1, so SensorCondSelectFragment drops it with
 * filterNot; for example, mainSubType 2 gives true. A device with no deviceInfo returns false and
 * therefore stays. One shared instance serves all calls.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class NonSensorFilter implements Func1<DeviceUUIDInfo, Boolean> {
    private static final NonSensorFilter INSTANCE = new NonSensorFilter();

    private NonSensorFilter() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(DeviceUUIDInfo info) {
        if(info.deviceInfo == null) {
            return Boolean.valueOf(false);
        } else {
            int mainSubType = info.deviceInfo.mainSubType();
            return Boolean.valueOf(mainSubType != 1);
        }
    }
}
