package com.brirebex.offlinegateway.scene.edit;

import app.device.DeviceListItem;

public class SceneActionTitleEntity implements DeviceListItem {

    public SceneActionTitleEntity() {

    }

    @Override
    public int getItemType() {
        // Item type code of the action title row; unique among the edit entities.
        return 18042507;
    }
}
