/*
 * Wraps a DeviceUUIDInfo as a device list entry. The constructor stores the info in a public
 * field, and getItemType returns a fixed code.
 */
package device.type;

import app.device.DeviceListItem;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

public class DeviceUuidItem implements DeviceListItem{

    public DeviceUUIDInfo deviceInfo;

    public DeviceUuidItem(DeviceUUIDInfo uuidInfo) {
        deviceInfo = uuidInfo;
    }

    @Override
    public int getItemType() {
        return 18042703;
    }
}
