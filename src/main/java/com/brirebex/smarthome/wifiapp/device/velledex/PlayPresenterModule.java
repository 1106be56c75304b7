package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

/**
 * Exposes the view, id and key given to the constructor to the factories that build
 * VelleDexPresenter2.
 */
public class PlayPresenterModule extends DeviceHolder<MusicPlayContract.MusicPlayViewContract> {

    public PlayPresenterModule(MusicPlayContract.MusicPlayViewContract view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    MusicPlayContract.MusicPlayViewContract getDevice() {
        return view;
    }

    long getDeviceId() {
        return deviceId;
    }

    /**
     * Returns deviceKey; DeviceNameFactory passes it on as the presenter's name.
     */
    String getDeviceName() {
        return deviceKey;
    }
}
