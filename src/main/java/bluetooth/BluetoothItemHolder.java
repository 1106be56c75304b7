/*
 * Wraps a Bluetooth item as a device list entry with a fixed list type, and the wrapped item can
 * be replaced in place.
 */
package bluetooth;

import app.device.DeviceListItem;

import com.brirebex.smarthome.second.model.BluetoothItem;

public class BluetoothItemHolder implements DeviceListItem {

    public BluetoothItem.Item item;

    public BluetoothItemHolder(BluetoothItem.Item item) {
        this.item = item;
    }

    public void setItem(BluetoothItem.Item item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        // Every holder returns this same constant, whichever item it wraps.
        return 18071299;
    }
}
