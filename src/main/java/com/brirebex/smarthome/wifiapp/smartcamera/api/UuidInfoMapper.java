/*
 * Stateless `Func1` mapping each `DeviceUUIDInfo` to the value of
 * `DeviceCacheManager.isDeviceFound`, exposed through one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

/**
 * Func1<DeviceUUIDInfo, Object>
 */
final class UuidInfoMapper implements Func1 {

    private static final UuidInfoMapper INSTANCE = new UuidInfoMapper();

    private UuidInfoMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // The raw `Func1` passes an `Object`, so the cast rejects any other type.
        return DeviceCacheManager.isDeviceFound((DeviceUUIDInfo) input);
    }
}
