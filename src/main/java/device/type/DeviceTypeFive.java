/*
 * Identifies this kind of device list entry by returning one fixed item type code.
 */
package device.type;

import app.device.DeviceListItem;

public class DeviceTypeFive implements DeviceListItem {
    @Override
    public int getItemType() {
        return 18042705;
    }
}
