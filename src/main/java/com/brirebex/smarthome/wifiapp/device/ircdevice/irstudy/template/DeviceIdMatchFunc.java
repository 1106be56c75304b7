/*
 * A predicate for ListUtils.find that returns true when a VirtualDeviceInfo has the stored id, so
 * renameVirtualDevice can locate the cached record being renamed.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import rx.functions.Func1;

final class DeviceIdMatchFunc implements Func1 {
    private final String deviceId;

    private DeviceIdMatchFunc(String deviceId) {
        this.deviceId = deviceId;
    }

    public static Func1 create(String deviceId) {
        return new DeviceIdMatchFunc(deviceId);
    }

    @Override
    public Object call(Object p1) {
        // TextUtils.equals treats two nulls as equal, so a null deviceId matches a record whose id
        // is null.
        return TextUtils.equals(((VirtualDeviceInfo) p1).id, deviceId);
    }
}
