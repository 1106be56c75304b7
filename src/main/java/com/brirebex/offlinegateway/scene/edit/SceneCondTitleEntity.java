package com.brirebex.offlinegateway.scene.edit;

import app.device.DeviceListItem;

public class SceneCondTitleEntity implements DeviceListItem {

    public SceneCondTitleEntity() {

    }

    @Override
    public int getItemType() {
        // Item type code of the condition title row; the edit entities use 18042501 to 18042510.
        return 18042502;
    }
}
