/*
 * A list item carrying a line of text, reporting the same fixed item type for every instance.
 */
package app.item;

import app.device.DeviceListItem;

public class TextItem implements DeviceListItem {

    public String text;
    public TextItem(String text) {
        this.text = text;
    }
    @Override
    public int getItemType() {
        return 18051699;
    }
}
