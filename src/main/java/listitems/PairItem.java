/*
 * List item holding a pair of strings with a code, a level and a selection flag.
 */
package listitems;

import app.device.DeviceListItem;

public class PairItem implements DeviceListItem {

    public boolean selected;
    public int code;
    public int level;
    public String first;
    public String second;


    public PairItem(int code, int level, String first, String second) {
        this.code = code;
        this.level = level;
        this.first = first;
        this.second = second;
    }

    public String joinKey() {
        return first + "@#!#@" + second;
    }

    @Override
    public int getItemType() {
        return 18051899;
    }
}
