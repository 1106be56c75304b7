/*
 * Carries the outcome of one binding run: the raw discovery payload and its parsed form, the
 * server activation and bind replies, and the device's acknowledgement text. WifiDeviceBinder
 * fills all five through the full constructor on success. bindSuccessInfo is null when the UDP key
 * handoff was skipped, and the shorter constructors leave the other fields null.
 */
package com.brirebex.smarthome.device.smartconfig;

import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

public class WifiDeviceUdpBindResponse {
    public String factoryInfoStr;
    public FactoryInfo factoryInfo;
    public DeviceActivatResponse daResponse;
    public String bindSuccessInfo;
    public DeviceBindResponse dbResponse;

    public WifiDeviceUdpBindResponse() {
    }

    public WifiDeviceUdpBindResponse(FactoryInfo factoryInfo) {
        this.factoryInfo = factoryInfo;
    }

    public WifiDeviceUdpBindResponse(String factoryInfoStr, FactoryInfo factoryInfo, DeviceActivatResponse daResponse, String bindSuccessInfo, DeviceBindResponse dbResponse) {
        this.factoryInfoStr = factoryInfoStr;
        this.factoryInfo = factoryInfo;
        this.daResponse = daResponse;
        this.bindSuccessInfo = bindSuccessInfo;
        this.dbResponse = dbResponse;
    }

    /**
     * Lists every field, including nested replies through their own toString.
     */
    @Override
    public String toString() {
        return "WifiDeviceUdpBindResponse{" +
                "factoryInfoStr='" + factoryInfoStr + '\'' +
                ", factoryInfo=" + factoryInfo +
                ", daResponse=" + daResponse +
                ", bindSuccessInfo='" + bindSuccessInfo + '\'' +
                ", dbResponse=" + dbResponse +
                '}';
    }
}
