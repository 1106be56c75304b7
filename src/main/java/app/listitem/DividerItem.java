/*
 * List item with no data that only reports type code 18070404.
 */
package app.listitem;

import app.device.DeviceListItem;

public class DividerItem implements DeviceListItem {
    @Override
    public int getItemType() {
        return 18070404;
    }
}
