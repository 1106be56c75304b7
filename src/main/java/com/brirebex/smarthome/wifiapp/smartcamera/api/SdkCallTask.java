/*
 * `Callable` that postpones `DeviceCacheManager.queryDeviceList(sdk, deviceId)` until `call()`
 * runs. Any exception from the query propagates out of `call()` to whoever invokes it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.videogo.openapi.EZOpenSDK;

import java.util.concurrent.Callable;

final class SdkCallTask implements Callable {

    private final EZOpenSDK sdk;
    private final String deviceId;

    private SdkCallTask(EZOpenSDK sdk, String deviceId) {
        this.sdk = sdk;
        this.deviceId = deviceId;
    }

    public static Callable of(EZOpenSDK sdk, String deviceId) {
        return new SdkCallTask(sdk, deviceId);
    }

    @Override
    public Object call() throws Exception {
        // Runs on whichever thread invokes `call()`; nothing here switches threads.
        return DeviceCacheManager.queryDeviceList(sdk, deviceId);
    }
}
