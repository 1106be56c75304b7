package ui.listitem;

import app.device.DeviceListItem;

/**
 * Row with no fields; its only job is to report a fixed item type id.
 */
public class ListItemTypeG implements DeviceListItem {

    @Override
    public int getItemType() {
        return 18042552;
    }
}
