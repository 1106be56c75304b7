/*
 * Gives this kind of device list entry a constant item type code, distinct from the sibling
 * classes in this package.
 */
package device.type;

import app.device.DeviceListItem;

public class DeviceTypeZero implements DeviceListItem {
    @Override
    public int getItemType() {
        return 18042701;
    }
}
