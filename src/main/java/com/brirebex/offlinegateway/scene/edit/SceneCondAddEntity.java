package com.brirebex.offlinegateway.scene.edit;

import app.device.DeviceListItem;

public class SceneCondAddEntity implements DeviceListItem {

    public SceneCondAddEntity() {

    }

    @Override
    public int getItemType() {
        // Item type code of the condition add row; unique among the edit entities.
        return 18042506;
    }
}
