package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideSubmitEntity implements DeviceListItem {

    public SceneGuideSubmitEntity() {

    }

    @Override
    public int getItemType() {
        // Must match the submit code registered in SceneGuideQuickAdapter.
        return 18042561;
    }
}
