/*
 * Wraps a DeviceUUIDInfo as a list entry, and every instance reports the same fixed item type.
 */
package app.device3;

import app.device.DeviceListItem;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

public class DeviceItem implements DeviceListItem {

    public DeviceUUIDInfo deviceInfo;

    public DeviceItem(DeviceUUIDInfo info) {
        deviceInfo = info;
    }


    @Override
    public int getItemType() {
        return 18052401;
    }
}
