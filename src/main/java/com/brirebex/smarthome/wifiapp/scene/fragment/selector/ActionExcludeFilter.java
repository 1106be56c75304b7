/*
 * Adapts ActionDeviceSelectFragment.isExcluded to an RxJava Func1 so ListUtils.filterNot can call
 * it. It holds the fragment and returns isExcluded's answer for each device unchanged.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class ActionExcludeFilter implements Func1<DeviceUUIDInfo, Boolean> {
    private final ActionDeviceSelectFragment owner;

    private ActionExcludeFilter(ActionDeviceSelectFragment owner) {
        this.owner = owner;
    }

    public static Func1 of(ActionDeviceSelectFragment owner) {
        return new ActionExcludeFilter(owner);
    }

    @Override
    public Boolean call(DeviceUUIDInfo info) {
        return this.owner.isExcluded(info);
    }
}
