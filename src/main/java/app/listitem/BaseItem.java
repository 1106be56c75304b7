/*
 * Abstract list item holding one ItemData payload for its subclasses.
 */
package app.listitem;

import app.device.DeviceListItem;

abstract public class BaseItem implements DeviceListItem {
    public ItemData data;

    public BaseItem(ItemData data) {
        this.data = data;
    }
}
