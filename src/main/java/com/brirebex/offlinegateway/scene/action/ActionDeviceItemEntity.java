/*
 * Wraps one device's info as a list row whose view type matches the device layout registered in
 * ActionQuickAdapter.
 */
package com.brirebex.offlinegateway.scene.action;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

public class ActionDeviceItemEntity implements DeviceListItem {

    public DeviceUUIDInfo info;

    public ActionDeviceItemEntity(DeviceUUIDInfo info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        return 18052401;
    }
}
