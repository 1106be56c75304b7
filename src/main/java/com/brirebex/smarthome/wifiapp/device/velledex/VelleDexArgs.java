/*
 * Holds the view, id and key for the VelleDex screen and hands them to the factories in this
 * package.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract.VelleDexViewContract;

public class VelleDexArgs extends DeviceHolder<VelleDexViewContract> {
    public VelleDexArgs(VelleDexViewContract view, long id, String key) {
        super(view, id, key);
    }

    VelleDexViewContract getView() {
        return this.view;
    }

    /**
     * getTime hands out the inherited deviceId, and getTitle below hands out the inherited
     * deviceKey.
     */
    long getTime() {
        return this.deviceId;
    }

    String getTitle() {
        return this.deviceKey;
    }
}
