/*
 * Error callback for the subscription in CameraBinder.probeAndBind. It holds the cache manager,
 * application and serial captured when the chain is built, and hands them to onProbeError with the
 * Rx argument cast to Throwable; onProbeError then picks the reaction by error code.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action1;

final class ProbeErrorAction implements Action1 {
    private final CameraBinder owner;
    private final DeviceCacheManager client;
    private final AppApplication application;
    private final String serial;

    private ProbeErrorAction(CameraBinder owner, DeviceCacheManager client, AppApplication application, String serial) {
        this.owner = owner;
        this.client = client;
        this.application = application;
        this.serial = serial;
    }

    public static Action1 create(CameraBinder owner, DeviceCacheManager client, AppApplication application, String serial) {
        return new ProbeErrorAction(owner, client, application, serial);
    }

    @Override
    public void call(Object o) {
        owner.onProbeError(client, application, serial, (Throwable) o);
    }
}
