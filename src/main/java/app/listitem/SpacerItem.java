/*
 * List item with no data that only reports type code 18070405.
 */
package app.listitem;

import app.device.DeviceListItem;

public class SpacerItem implements DeviceListItem {
    @Override
    public int getItemType() {
        return 18070405;
    }
}
