/*
 * Reports one fixed item-type number for every instance of this default list item.
 */
package itemtype;

import app.device.DeviceListItem;

public class DefaultItemType implements DeviceListItem {

    @Override
    public int getItemType() {
        return 18071023;
    }

}
