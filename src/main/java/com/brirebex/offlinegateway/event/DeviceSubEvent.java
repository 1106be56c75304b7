/*
 * Wraps one DeviceStreamResponse in a public field that the constructor assigns as given, with no
 * validation.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.DeviceStreamResponse;

public class DeviceSubEvent {
    public DeviceStreamResponse deviceStreamResponse;

    public DeviceSubEvent(DeviceStreamResponse deviceStreamResponse) {
        this.deviceStreamResponse = deviceStreamResponse;
    }
}
