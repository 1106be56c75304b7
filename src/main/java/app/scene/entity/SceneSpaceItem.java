/*
 * Data-free scene list row known only by its item type constant.
 */
package app.scene.entity;

import app.device.DeviceListItem;

public class SceneSpaceItem implements DeviceListItem{
    @Override
    public int getItemType() {
        return 18042503;
    }
}
