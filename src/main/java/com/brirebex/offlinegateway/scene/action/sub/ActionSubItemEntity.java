/*
 * Holds one selectable sub-item for a scene action: a stream id and value, a display name and
 * value, and a canNext flag, exposed as a device list item.
 */
package com.brirebex.offlinegateway.scene.action.sub;

import app.device.DeviceListItem;

public class ActionSubItemEntity implements DeviceListItem {

    public String streamId;
    public String streamValue;
    public String name;
    public String value;
    public boolean canNext;

    public ActionSubItemEntity( String streamId, String streamValue, String name, String value, boolean canNext) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.name = name;
        this.value = value;
        this.canNext = canNext;
    }

    @Override
    public int getItemType() {
        // Every instance reports this same fixed type code.
        return 18062501;
    }
}
