/*
 * Event payload for a newly bound device that carries the result of at most one bind path, picked
 * by constructor overload. Receivers tell the paths apart by checking which of the four fields is
 * non-null.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.ChairDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;

import device.smartconfig.WifiDeviceUdpBindResponse;

/**
 * 新绑定设备的通知, 携带其中一种绑定结果
 */
public class BindNewDeviceEvent {
    public WifiDeviceUdpBindResponse mWifiDeviceUdpBindResponse;
    public DeviceBindResponse mDeviceBindResponse;
    public PadDeviceBindResponse mPadDeviceBindResponse;
    public ChairDeviceBindResponse mChairDeviceBindResponse;

    /**
     * Leaves all four results null.
     */
    public BindNewDeviceEvent() {
    }

    /**
     * Each typed constructor sets only its own field, so the other three stay null; a bare null
     * literal argument would not compile because all four overloads would match it.
     */
    public BindNewDeviceEvent(WifiDeviceUdpBindResponse mWifiDeviceUdpBindResponse) {
        this.mWifiDeviceUdpBindResponse = mWifiDeviceUdpBindResponse;
    }

    public BindNewDeviceEvent(DeviceBindResponse mDeviceBindResponse) {
        this.mDeviceBindResponse = mDeviceBindResponse;
    }

    public BindNewDeviceEvent(PadDeviceBindResponse mPadDeviceBindResponse) {
        this.mPadDeviceBindResponse = mPadDeviceBindResponse;
    }

    public BindNewDeviceEvent(ChairDeviceBindResponse mChairDeviceBindResponse) {
        this.mChairDeviceBindResponse = mChairDeviceBindResponse;
    }

    @Override
    public String toString() {
        return "BindNewDeviceEvent{" +
                "mWifiDeviceUdpBindResponse=" + mWifiDeviceUdpBindResponse +
                ", mDeviceBindResponse=" + mDeviceBindResponse +
                ", mPadDeviceBindResponse=" + mPadDeviceBindResponse +
                '}';
    }
}
