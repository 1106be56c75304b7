/*
 * Device list row holding three mutable public strings; getItemType returns a fixed constant one
 * above TwoFieldItem's, separating the two row kinds.
 */
package listitem;

import app.device.DeviceListItem;

public class ThreeFieldItem implements DeviceListItem {
    public String title;

    public String subtitle;
    public String extra;

    public ThreeFieldItem(String title, String subtitle, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;

    }

    @Override
    public int getItemType() {
        return 20121702;
    }
}
