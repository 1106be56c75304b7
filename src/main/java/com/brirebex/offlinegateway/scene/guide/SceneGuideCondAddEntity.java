/*
 * A data-less guide row reporting view type 18042556, the condition add layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideCondAddEntity implements DeviceListItem {

    public SceneGuideCondAddEntity() {

    }

    @Override
    public int getItemType() {
        return 18042556;
    }
}
