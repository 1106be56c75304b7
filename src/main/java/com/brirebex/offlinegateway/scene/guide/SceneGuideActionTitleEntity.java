/*
 * A data-less guide row that only reports view type 18042557, the action title layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideActionTitleEntity implements DeviceListItem {

    public SceneGuideActionTitleEntity() {

    }

    @Override
    public int getItemType() {
        return 18042557;
    }
}
