/*
 * Data-free row whose type 18042704 selects the timer layout.
 */
package com.brirebex.offlinegateway.scene.condition;

import app.device.DeviceListItem;

public class CondTimerEntity implements DeviceListItem{

    @Override
    public int getItemType() {
        return 18042704;
    }

}
