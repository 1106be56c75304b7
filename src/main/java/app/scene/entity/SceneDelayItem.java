/*
 * Scene list row with no data, identified only by its item type.
 */
package app.scene.entity;

import app.device.DeviceListItem;

public class SceneDelayItem implements DeviceListItem{
    @Override
    public int getItemType() {
        return 18042507;
    }
}
