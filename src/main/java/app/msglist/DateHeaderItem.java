/*
 * List entry that holds only a title text and reports its own fixed item type id.
 */
package app.msglist;

import app.device.DeviceListItem;

public class DateHeaderItem implements DeviceListItem {

    public String title;

    public DateHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 18071002;
    }
}
