/*
 * Plain mutable row holding five public fields, all set by the constructor and exposed for direct
 * reads and writes.
 */
package model.item;

import app.device.DeviceListItem;

public class ListItem implements DeviceListItem {

    public String name;
    public String value;
    public String unit;
    public String extra;
    public boolean checked;

    public ListItem(String name, String value, String unit, String extra, boolean checked) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.extra = extra;
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same constant, whatever its field values.
        return 18062501;
    }
}
