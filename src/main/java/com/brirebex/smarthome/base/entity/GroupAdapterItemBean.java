/*
 * Carries one device row for a grouping list: an icon resource id, device name, zone name, device
 * id and a selection flag. It also holds a view type and an uneditable flag, which the constructor
 * leaves at their defaults. Callers change selection, view type and editability through the
 * setters, while the icon id is fixed once the row is built.
 */
package com.brirebex.smarthome.base.entity;

public class GroupAdapterItemBean {
    private boolean isSelect;
    /**
     * Starts at 1 and no constructor argument sets it, so a caller that needs another row type
     * must call setItemViewType after construction.
     */
    private int itemViewType = 1;
    /**
     * Final with no setter, so a row's icon can only be chosen when it is constructed.
     */
    private final int iconId;
    private String deviceName;
    private String zoneName;
    private String deviceId;
    /**
     * Defaults to false; only setUneditable changes it.
     */
    private boolean uneditable;

    public GroupAdapterItemBean(int iconId, String deviceName, String zoneName, String deviceId, boolean isSelect) {
        this.iconId = iconId;
        this.deviceName = deviceName;
        this.zoneName = zoneName;
        this.deviceId = deviceId;
        this.isSelect = isSelect;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIconId() {
        return iconId;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isUneditable() {
        return uneditable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUneditable(boolean uneditable) {
        this.uneditable = uneditable;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

}
