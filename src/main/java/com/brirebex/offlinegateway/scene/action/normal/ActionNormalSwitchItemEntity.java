/*
 * Holds one switch action row: stream id, title, value, select flag, delay and device type. It
 * also holds a filter type whose label text is built once, at construction.
 */
package com.brirebex.offlinegateway.scene.action.normal;

import android.text.TextUtils;

import com.brirebex.offlinegateway.scene.SceneFilterInfo;

import app.device.DeviceListItem;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class ActionNormalSwitchItemEntity implements DeviceListItem {

    public boolean select;

    public String streamId;
    public String title;
    public String streamValue;
    public int delay;

    public UUIDA uuida;

    public String filterStr;
    public int filterType;

    /**
     * Defaults filterType to 0 and assigns it before building the label, since initFilterStr reads
     * it.
     */
    public ActionNormalSwitchItemEntity(String streamId, String title, String streamValue, boolean select, int delay, UUIDA uuida) {
        this.streamId = streamId;
        this.title = title;
        this.streamValue = streamValue;
        this.select = select;
        this.delay = delay;
        this.uuida = uuida;
        this.filterType = 0;
        initFilterStr();
    }

    private void initFilterStr() {
        // Empty or null label text gives an empty string; otherwise the text is wrapped in
        // full-width parentheses.
        String actionFilterStr = SceneFilterInfo.getActionFilterStr(filterType);
        filterStr = TextUtils.isEmpty(actionFilterStr) ? "" : ("（" + actionFilterStr + "）");
    }

    public ActionNormalSwitchItemEntity(String streamId, String title, String streamValue, boolean select, int delay, UUIDA uuida, int filterType) {
        this.streamId = streamId;
        this.title = title;
        this.streamValue = streamValue;
        this.select = select;
        this.delay = delay;
        this.uuida = uuida;
        this.filterType = filterType;
        initFilterStr();
    }

    @Override
    public int getItemType() {
        return 18052901;
    }

    /**
     * Reads filterType live, whereas filterStr keeps its text from construction if filterType
     * changes later.
     */
    public boolean isFilter() {

        return SceneFilterInfo.isFilter(filterType);

    }
}
