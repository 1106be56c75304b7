/*
 * One selectable value of a device stream, drawn by DeviceCondQuickAdapter as type 18050202. Both
 * constructors mark the entry checked when the given condition has the same stream id and value,
 * so the current choice appears selected. filterType decides whether the row is drawn as filtered.
 */
package com.brirebex.offlinegateway.scene.devicecond;

import android.text.TextUtils;

import com.brirebex.offlinegateway.scene.SceneEditCell;

import app.device.DeviceListItem;

public class DeviceCondValueEntity implements DeviceListItem {
    public String streamId;
    public String streamValue;
    public String showContent;
    public boolean check;
    public int filterType;

    public DeviceCondValueEntity(String streamId, String streamValue, String showContent, SceneEditCell.DeviceCondItem item) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.showContent = showContent;
        check = false;
        // A null item leaves check false; TextUtils.equals treats two nulls as equal, so a null
        // value matches a condition whose value is also null.
        if(item != null && TextUtils.equals(streamId, item.streamId) && TextUtils.equals(streamValue, item.streamValue)){
            check = true;
        }

        // Entries built without a filter type get zero.
        filterType = 0;
    }

    public DeviceCondValueEntity(String streamId, String streamValue, String showContent, SceneEditCell.DeviceCondItem item, int filterType) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.showContent = showContent;
        check = false;
        if(item != null && TextUtils.equals(streamId, item.streamId) && TextUtils.equals(streamValue, item.streamValue)){
            check = true;
        }

        this.filterType = filterType;
    }

    @Override
    public int getItemType() {
        return 18050202;
    }

}
