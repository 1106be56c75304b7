/*
 * A list row holding an id, name, detail and flag. Its fixed item type is one less than
 * TextItem's.
 */
package app.list;

import app.device.DeviceListItem;

public class ListItem implements DeviceListItem {

    public int id;
    public String name;
    public String detail;
    public int flag;

    public ListItem(int id, String name, String detail, int flag) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.flag = flag;
    }

    @Override
    public int getItemType() {
        return 18070398;
    }

}
