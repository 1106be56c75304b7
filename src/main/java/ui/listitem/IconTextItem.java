/*
 * List row data with an icon resource and three text fields. Its item type id differs from that of
 * every other list item type in this package.
 */
package ui.listitem;

import androidx.annotation.DrawableRes;

import app.device.DeviceListItem;

public class IconTextItem implements DeviceListItem {

    public String title;
    /**
     * Must hold a drawable resource id, as the annotation lets lint check.
     */
    @DrawableRes
    public int iconRes;

    public String subtitle;
    public String detail;

    public IconTextItem(int iconRes, String title, String subtitle, String detail) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return 18042558;
    }
}
