/*
 * A data-less guide row that only reports view type 18042554, the timer condition layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideCondTimerEntity implements DeviceListItem {

    public SceneGuideCondTimerEntity() {

    }

    @Override
    public int getItemType() {
        return 18042554;
    }
}
