/*
 * Data-free row whose type 18042701 selects the title layout.
 */
package com.brirebex.offlinegateway.scene.condition;

import app.device.DeviceListItem;

public class CondTitleEntity implements DeviceListItem{

    @Override
    public int getItemType() {
        return 18042701;
    }

}
