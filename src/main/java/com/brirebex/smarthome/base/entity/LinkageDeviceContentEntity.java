/*
 * List entry implementing DeviceListItem that holds a uuid, a value, a stream id and a stream
 * name. It also holds a selection flag that starts false and changes only through setSelect. All
 * four strings can be replaced later through their setters.
 */
package com.brirebex.smarthome.base.entity;

import app.device.DeviceListItem;

public class LinkageDeviceContentEntity implements DeviceListItem {
    private String uuid;
    private String value;
    private String streamId;
    private String streamName;
    private boolean isSelect;

    public LinkageDeviceContentEntity(String uuid, String value, String streamId, String streamName) {
        this.uuid = uuid;
        this.value = value;
        this.streamId = streamId;
        this.streamName = streamName;
        // New entries are never preselected; unlike the washer mode entity, this constructor takes
        // no selection argument.
        isSelect = false;
    }

    // list view type of this entry
    @Override
    public int getItemType() {
        // Every instance returns this same value, so all entries of this class share one item
        // type.
        return 21031102;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
