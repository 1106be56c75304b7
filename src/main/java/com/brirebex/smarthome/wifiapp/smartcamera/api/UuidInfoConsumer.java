/*
 * Stateless `Action1` handing each `DeviceUUIDInfo` to the static
 * `DeviceCacheManager.logCacheHit`; one eager instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action1;

/**
 * Action1<DeviceUUIDInfo>
 */
final class UuidInfoConsumer implements Action1 {

    private static final UuidInfoConsumer INSTANCE = new UuidInfoConsumer();

    private UuidInfoConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // The raw signature delivers an `Object`, so other types fail on this cast.
        DeviceCacheManager.logCacheHit((DeviceUUIDInfo) o);
    }
}
