/*
 * Device list row with a public title and subtitle; getItemType returns a fixed constant one below
 * ThreeFieldItem's.
 */
package listitem;

import app.device.DeviceListItem;

public class TwoFieldItem implements DeviceListItem {

    public String title;
    public String subtitle;

    public TwoFieldItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getItemType() {
        return 20121701;
    }
}
