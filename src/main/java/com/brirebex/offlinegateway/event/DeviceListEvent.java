/*
 * Holds one DeviceListResponse reference in a public field; the constructor stores it unchecked,
 * null included.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.DeviceListResponse;

public class DeviceListEvent {
    public DeviceListResponse deviceListResponse;

    public DeviceListEvent(DeviceListResponse deviceListResponse) {
        this.deviceListResponse = deviceListResponse;
    }
}
