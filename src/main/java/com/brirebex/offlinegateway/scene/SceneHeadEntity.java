/*
 * Field-less list item whose only behavior is its own item type.
 */
package com.brirebex.offlinegateway.scene;

import app.device.DeviceListItem;

public class SceneHeadEntity implements DeviceListItem {

    @Override
    public int getItemType() {
        return 18051098;
    }


}
