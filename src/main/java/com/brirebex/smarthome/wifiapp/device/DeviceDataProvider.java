/*
 * Data a device view can request from its presenter: timer data, the current device stream and NB
 * device status, each as an Rx Observable, plus the device UUID.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;

import rx.Observable;

public interface DeviceDataProvider {

    Observable<DeviceTimeGetResponse> deviceTimeGet();
    Observable<GetDeviceStreamResponse> getDeviceStream();
    Observable<TelecomNBDeviceinfoResponse> getNBDeviceStatus();

    public String getUUID();

}
