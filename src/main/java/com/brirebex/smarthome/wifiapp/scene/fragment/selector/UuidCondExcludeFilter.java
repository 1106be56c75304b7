/*
 * Wraps UuidCondSelectFragment.isExcluded as a Func1 for ListUtils.filterNot. A true result marks
 * a device id found in the fragment's exclusion list.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class UuidCondExcludeFilter implements Func1<DeviceUUIDInfo, Boolean> {
    private final UuidCondSelectFragment owner;

    private UuidCondExcludeFilter(UuidCondSelectFragment owner) {
        this.owner = owner;
    }

    public static Func1 of(UuidCondSelectFragment owner) {
        return new UuidCondExcludeFilter(owner);
    }

    @Override
    public Boolean call(DeviceUUIDInfo info) {
        return this.owner.isExcluded(info);
    }
}
