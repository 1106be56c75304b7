/*
 * Groups a name with an ordered list of items. add appends one item and returns this, so calls can
 * chain.
 */
package rsd.main.lib.base;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdd {
    public String name;
    public List<DeviceAddItem> items = new ArrayList<>();

    public DeviceAdd(String name) {
        this.name = name;
    }

    public DeviceAdd add(DeviceAddItem item) {
        this.items.add(item);
        return this;
    }
}
