/*
 * List item holding a key and a value; serialize joins them with "@#!#@", so key "a" and value "b"
 * give "a@#!#@b".
 */
package app.item.pair;

import app.device.DeviceListItem;

public class DelimitedItem implements DeviceListItem {
    public String key;
    public String value;

    public DelimitedItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String serialize() {
        return key + "@#!#@" + value;
    }

    @Override
    public int getItemType() {
        return 18051599;
    }
}
