/*
 * Wraps the EZOpenSDK device probe for one serial in a Callable, so the probe runs only when an
 * Observable built with fromCallable is subscribed, on that subscription's thread.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.videogo.openapi.EZOpenSDK;

import java.util.concurrent.Callable;

final class ProbeCallable implements Callable {
    private final String serialCode;

    private ProbeCallable(String serialCode) {
        this.serialCode = serialCode;
    }

    public static Callable create(String serialCode) {
        return new ProbeCallable(serialCode);
    }

    @Override
    public Object call() throws Exception {
        return EZOpenSDK.getInstance().probeDeviceInfo(serialCode);
    }
}
