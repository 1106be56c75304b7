/*
 * `Func1` that fixes a keyword at creation. For each `DeviceUUIDInfo`, it returns
 * `DeviceCacheManager.matchesSerial(keyword, info)`.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

/**
 * Func1<DeviceUUIDInfo, Object>
 */
final class UuidInfoFilter implements Func1 {

    /**
     * Final and set once, so every element is checked against the same keyword.
     */
    private final String keyword;

    private UuidInfoFilter(String keyword) {
        this.keyword = keyword;
    }

    public static Func1 of(String keyword) {
        return new UuidInfoFilter(keyword);
    }

    @Override
    public Object call(Object input) {
        // Keyword comes first and the cast info second; a non-`DeviceUUIDInfo` input throws
        // `ClassCastException`.
        return DeviceCacheManager.matchesSerial(keyword, (DeviceUUIDInfo) input);
    }
}
