/*
 * A data-less guide row that only reports view type 18042553, the trigger title layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideCondTouchEntity implements DeviceListItem {

    public SceneGuideCondTouchEntity() {

    }

    @Override
    public int getItemType() {
        return 18042553;
    }
}
