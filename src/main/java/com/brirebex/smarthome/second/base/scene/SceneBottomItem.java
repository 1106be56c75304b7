/*
 * Closing row of the scene list; its type key selects the bottom layout.
 */
package com.brirebex.smarthome.second.base.scene;

import app.device.DeviceListItem;

public class SceneBottomItem implements DeviceListItem {

    @Override
    public int getItemType() {
        return 18042402;
    }

}
