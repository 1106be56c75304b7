/*
 * A data-less guide row that only reports view type 18042555, the condition device layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideCondDeivceEntity implements DeviceListItem {

    public SceneGuideCondDeivceEntity() {

    }

    @Override
    public int getItemType() {
        return 18042555;
    }
}
