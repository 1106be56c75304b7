/*
 * Holds one selectable action row with a stream id, a stream value and a delay; the normal action
 * adapter binds only its select flag.
 */
package com.brirebex.offlinegateway.scene.action.normal;

import app.device.DeviceListItem;

public class ActionFenmenoItemEntity implements DeviceListItem {
    /**
     * Drives the visibility of the selection marker.
     */
    public boolean select;

    public String streamId;
    public String streamValue;
    public int delay;

    public ActionFenmenoItemEntity(String streamId, String streamValue, boolean select, int delay) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.select = select;
        this.delay = delay;
    }

    @Override
    public int getItemType() {
        // Must match the fenmeno key in ActionNormalQuickAdapter.
        return 18052903;
    }
}
