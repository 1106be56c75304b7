/*
 * A data-less guide row that only reports view type 18042559, the action add layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideActionAddEntity implements DeviceListItem {

    public SceneGuideActionAddEntity() {

    }

    @Override
    public int getItemType() {
        return 18042559;
    }
}
