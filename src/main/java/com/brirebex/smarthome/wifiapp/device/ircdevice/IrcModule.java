/*
 * Carries the view, device id and device name that the providers read when injecting.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

public class IrcModule {
    IrcDevCache.DevBaseView view;
    public long deviceId;
    public String deviceName;

    /**
     * Leaves deviceId at 0 and deviceName null, so DeviceIdProvider then supplies 0.
     */
    public IrcModule(IrcDevCache.DevBaseView view) {
        this.view = view;
    }

    public IrcModule(IrcDevCache.DevBaseView view, long deviceId, String deviceName) {
        this.view = view;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    IrcDevCache.DevBaseView getView() {
        return view;
    }

    long getDeviceId() {
        return deviceId;
    }
}
