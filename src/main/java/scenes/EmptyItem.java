/*
 * List item that carries no data, only its own item type.
 */
package scenes;

import app.device.DeviceListItem;

public class EmptyItem implements DeviceListItem {

    @Override
    public int getItemType() {
        return 18051099;
    }
}
