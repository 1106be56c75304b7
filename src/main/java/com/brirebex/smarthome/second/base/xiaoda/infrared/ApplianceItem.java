/*
 * List item that pairs an infrared appliance with its icon and grid position, which
 * XiaoDaInfraredQuickAdapter reads to bind a cell.
 */
package com.brirebex.smarthome.second.base.xiaoda.infrared;

import androidx.annotation.DrawableRes;

import app.device.DeviceListItem;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

public class ApplianceItem implements DeviceListItem {

    public MeldaDorEntity device;

    @DrawableRes
    public int iconRes;

    /**
     * The adapter uses this modulo 4 to hide the divider in the last column.
     */
    int position;

    public ApplianceItem(MeldaDorEntity device, int iconRes, int position) {
        this.device = device;
        this.iconRes = iconRes;
        this.position = position;
    }

    @Override
    public int getItemType() {
        return 18071022;
    }
}
