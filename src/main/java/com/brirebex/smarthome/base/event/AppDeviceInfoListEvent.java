/*
 * Event payload bundling a user name, that user's device list, and the version and area responses,
 * so a single post delivers all four together. The no-argument constructor leaves every field null
 * for the caller to fill in afterwards.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.base.entity.http.GetAreaListResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

public class AppDeviceInfoListEvent {
    public String userName;
    public List<DeviceUUIDInfo> deviceUUIDInfos;
    public DeviceVersionGetsResponse versionResponse;
    public GetAreaListResponse areaResponse;

    public AppDeviceInfoListEvent() {
    }

    public AppDeviceInfoListEvent(String userName, List<DeviceUUIDInfo> deviceUUIDInfos, DeviceVersionGetsResponse versionResponse, GetAreaListResponse areaResponse) {
        this.userName = userName;
        this.deviceUUIDInfos = deviceUUIDInfos;
        this.versionResponse = versionResponse;
        this.areaResponse = areaResponse;
    }

    /**
     * The text labels versionResponse as response1, so look for that key when reading this output.
     */
    @Override
    public String toString() {
        return "AppDeviceInfoListEvent{" +
                "userName='" + userName + '\'' +
                ", deviceUUIDInfos=" + deviceUUIDInfos +
                ", response1=" + versionResponse +
                ", areaResponse=" + areaResponse +
                '}';
    }
}
