package app.item3;

import app.device.DeviceListItem;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

/**
 * A device cell of the butler hub's device grid; position is its index in the grid.
 */
public class DeviceItem implements DeviceListItem {
    public static final int TYPE_DEVICE = 18071011;
    public DeviceUUIDInfo deviceInfo;
    public int position;

    public DeviceItem(DeviceUUIDInfo deviceInfo, int position) {
        this.deviceInfo = deviceInfo;
        this.position = position;
    }

    @Override
    public int getItemType() {
        return TYPE_DEVICE;
    }
}
