/*
 * Data-free row whose type 18042705 selects the touch layout.
 */
package com.brirebex.offlinegateway.scene.condition;

import app.device.DeviceListItem;

public class CondTouchEntity implements DeviceListItem{

    @Override
    public int getItemType() {
        return 18042705;
    }

}
