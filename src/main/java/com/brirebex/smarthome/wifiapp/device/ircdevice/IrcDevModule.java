/*
 * Carries the view, device id and name that IrcDevComponent hands to each presenter it builds; the
 * view-only constructor leaves deviceId at 0 and deviceName null.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

public class IrcDevModule {

    public long deviceId;
    IrcDevListContract.BaseView view;
    public String deviceName;


    public IrcDevModule(IrcDevListContract.BaseView view, long deviceId, String deviceName) {
        this.view = view;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public IrcDevModule(IrcDevListContract.BaseView view) {
        this.view = view;
    }

    long getDeviceId() {
        return deviceId;
    }

    IrcDevListContract.BaseView getView() {
        return view;
    }


}
