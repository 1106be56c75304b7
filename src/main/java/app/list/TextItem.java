/*
 * A list row carrying one text string, reported under its own fixed item type.
 */
package app.list;

import app.device.DeviceListItem;

public class TextItem implements DeviceListItem {

    public String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 18070399;
    }

}
