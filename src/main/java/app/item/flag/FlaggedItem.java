/*
 * List item pairing a key and value with a boolean flag; getItemType returns a fixed code that
 * differs from DelimitedItem's.
 */
package app.item.flag;

import app.device.DeviceListItem;

public class FlaggedItem implements DeviceListItem {
    public String key;
    public String value;
    public boolean flag;

    public FlaggedItem(String key, String value, boolean flag) {
        this.key = key;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public int getItemType() {
        return 18052399;
    }

}
