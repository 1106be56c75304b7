/*
 * Marks this kind of device list entry with its own fixed item type code.
 */
package device.type;

import app.device.DeviceListItem;

public class DeviceTypeFour implements DeviceListItem {
    @Override
    public int getItemType() {
        return 18042704;
    }
}
