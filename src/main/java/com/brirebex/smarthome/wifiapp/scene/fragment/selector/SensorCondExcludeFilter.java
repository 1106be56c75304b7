/*
 * Wraps SensorCondSelectFragment.isExcluded as a Func1 for ListUtils.filterNot. A true result
 * marks a device whose id is already in the fragment's exclusion list, and the result is passed
 * through unchanged.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class SensorCondExcludeFilter implements Func1<DeviceUUIDInfo, Boolean> {
    private final SensorCondSelectFragment owner;

    private SensorCondExcludeFilter(SensorCondSelectFragment owner) {
        this.owner = owner;
    }

    public static Func1 of(SensorCondSelectFragment owner) {
        return new SensorCondExcludeFilter(owner);
    }

    @Override
    public Boolean call(DeviceUUIDInfo info) {
        return this.owner.isExcluded(info);
    }
}
