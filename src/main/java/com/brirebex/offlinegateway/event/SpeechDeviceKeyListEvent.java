/*
 * Holds one DeviceAliasAndVersionResponse in a public mutable field named after its type; the
 * constructor assigns it directly, accepting null.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.DeviceAliasAndVersionResponse;

public class SpeechDeviceKeyListEvent {

    public DeviceAliasAndVersionResponse deviceAliasAndVersionResponse;

    public SpeechDeviceKeyListEvent(DeviceAliasAndVersionResponse deviceAliasAndVersionResponse) {
        this.deviceAliasAndVersionResponse = deviceAliasAndVersionResponse;
    }
}
