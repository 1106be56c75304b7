/*
 * Section heading row of the scene list; the adapter shows title in the name view.
 */
package com.brirebex.smarthome.second.base.scene;

import app.device.DeviceListItem;

public class SceneHeaderItem implements DeviceListItem {

    public String title;

    public SceneHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 18051098;
    }

}
