/*
 * Pairs a view that is fixed at construction with a device id and key, which stay public and can
 * be reassigned later.
 */
package com.brirebex.smarthome.wifiapp.device;

public class DeviceHolder<V extends DeviceContract.DeviceView> {
    protected final V view;
    public long deviceId;
    public String deviceKey;

    public DeviceHolder(V view, long deviceId, String deviceKey) {
        this.view = view;
        this.deviceId = deviceId;
        this.deviceKey = deviceKey;
    }
}
