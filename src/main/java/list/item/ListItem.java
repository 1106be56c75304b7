/*
 * Holds a list entry's name and detail text, and reports one fixed item type constant for every
 * instance.
 */
package list.item;

public class ListItem implements app.device.DeviceListItem {
    public String name;
    public String detail;

    public ListItem(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return 18070499;
    }
}
