/*
 * Section-heading row wrapping a DeviceAddLine, whose name is read from the line when built and
 * not refreshed afterwards.
 */
package rsd.main.lib.menu.adapter;

import rsd.main.lib.base.DeviceAddLine;

public class AddDeviceItemLine implements AddDeviceItem {
    public DeviceAddLine line;

    public String name;

    public AddDeviceItemLine(DeviceAddLine line) {
        this.line = line;
        this.name = line.name;
    }

    @Override
    public int getItemViewType() {
        return AddDeviceItem.TYPE_LINE;
    }
}
