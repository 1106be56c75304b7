/*
 * Data-free scene list row; only its item type constant distinguishes it.
 */
package app.scene.entity;

import app.device.DeviceListItem;

public class SceneBlankItem implements DeviceListItem{
    @Override
    public int getItemType() {
        return 18042502;
    }
}
