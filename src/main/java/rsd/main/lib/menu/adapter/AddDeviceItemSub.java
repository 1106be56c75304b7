/*
 * Tappable device row wrapping a DeviceAddSub, with the icon resource and name the adapter
 * displays for it.
 */
package rsd.main.lib.menu.adapter;

import rsd.main.lib.base.DeviceAddIconUtil;
import rsd.main.lib.base.DeviceAddSub;

public class AddDeviceItemSub implements AddDeviceItem {
    public DeviceAddSub sub;

    public int icon;
    public String name;

    public AddDeviceItemSub(DeviceAddSub sub) {
        this.sub = sub;
        // The icon is looked up from the sub's uuida and name; the second constructor takes a
        // caller-supplied icon instead.
        icon = DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(sub.uuida, sub.name);
        this.name = sub.name;
    }

    public AddDeviceItemSub(DeviceAddSub sub,int icon) {
        this.sub = sub;
        this.icon = icon;
        this.name = sub.name;
    }

    @Override
    public int getItemViewType() {
        return AddDeviceItem.TYPE_SUB;
    }
}
