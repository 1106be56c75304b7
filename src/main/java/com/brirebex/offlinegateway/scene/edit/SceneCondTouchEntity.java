package com.brirebex.offlinegateway.scene.edit;

import app.device.DeviceListItem;

public class SceneCondTouchEntity implements DeviceListItem {

    public SceneCondTouchEntity() {

    }

    @Override
    public int getItemType() {
        // Item type code of the touch trigger row; unique among the edit entities.
        return 18042503;
    }
}
