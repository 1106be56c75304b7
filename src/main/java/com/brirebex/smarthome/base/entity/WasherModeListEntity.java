/*
 * List entry implementing DeviceListItem for one mode, holding an id, a name, a description, a
 * time string and a selected flag. The four-argument constructor sets the description to empty
 * text rather than null. getDesc therefore returns null only if the full constructor or setDesc is
 * given null. getItemType returns one constant for every instance.
 */
package com.brirebex.smarthome.base.entity;

import app.device.DeviceListItem;

/**
 * 模式列表实体类
 */
public class WasherModeListEntity implements DeviceListItem {
    private String id;
    private String name;
    private String desc;
    private String time;
    private boolean selected;

    public WasherModeListEntity(String id, String name, String desc, String time, boolean selected) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.time = time;
        this.selected = selected;
    }

    public WasherModeListEntity(String id, String name, String time, boolean selected) {
        this.id = id;
        this.name = name;
        // Empty text rather than null lets callers use getDesc without a null check for entries
        // built through this constructor.
        this.desc = "";
        this.time = time;
        this.selected = selected;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    // list view type of this entry
    @Override
    public int getItemType() {
        // Differs from the linkage entity's value, so these two entry kinds report distinct item
        // types.
        return 18052400;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
