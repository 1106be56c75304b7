/*
 * A list row that carries no data and only reports the fixed view type 18042509.
 */
package com.brirebex.offlinegateway.scene.edit;

import app.device.DeviceListItem;

public class SceneActionAddEntity implements DeviceListItem {

    public SceneActionAddEntity() {

    }

    @Override
    public int getItemType() {
        return 18042509;
    }
}
