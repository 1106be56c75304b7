/*
 * Wraps a DeviceUUIDInfo as a row of type 18042703, whose icon, name and zone CondQuickAdapter
 * fills from it.
 */
package com.brirebex.offlinegateway.scene.condition;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

public class CondDeviceItemEntity implements DeviceListItem{

    public DeviceUUIDInfo info;

    public CondDeviceItemEntity(DeviceUUIDInfo info){
        this.info = info;
    }

    @Override
    public int getItemType() {
        return 18042703;
    }

}
