/*
 * Carries no data; its type 18042702 selects CondQuickAdapter's cond_device layout.
 */
package com.brirebex.offlinegateway.scene.condition;

import app.device.DeviceListItem;

public class CondDeviceEntity implements DeviceListItem{

    @Override
    public int getItemType() {
        return 18042702;
    }

}
