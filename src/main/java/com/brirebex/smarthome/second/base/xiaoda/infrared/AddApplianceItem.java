/*
 * List item for the add-appliance cell; the adapter uses index modulo 4 to decide whether its
 * divider shows.
 */
package com.brirebex.smarthome.second.base.xiaoda.infrared;

import app.device.DeviceListItem;

public class AddApplianceItem implements DeviceListItem {

    int index;

    public AddApplianceItem(int index) {
        this.index = index;
    }

    @Override
    public int getItemType() {
        return 18071021;
    }
}
