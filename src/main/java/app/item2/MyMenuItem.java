/*
 * Holds a menu entry's text with start and end ints, and reports item type 18041898 to
 * DeviceListItem consumers.
 */
package app.item2;

import app.device.DeviceListItem;

public class MyMenuItem implements DeviceListItem {

    public String text;
    public int start;
    public int end;

    public MyMenuItem(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override public int getItemType() {
        return 18041898;
    }
}
