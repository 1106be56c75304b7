/*
 * A device list entry whose only behavior is reporting one fixed item type code.
 */
package device.type;

import app.device.DeviceListItem;

public class DeviceTypeOne implements DeviceListItem {
    @Override
    public int getItemType() {
        return 18042702;
    }
}
