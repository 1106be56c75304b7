/*
 * A data-less guide row that only reports view type 18042552, the condition title layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideCondTitleEntity implements DeviceListItem {

    public SceneGuideCondTitleEntity() {

    }

    @Override
    public int getItemType() {
        return 18042552;
    }
}
