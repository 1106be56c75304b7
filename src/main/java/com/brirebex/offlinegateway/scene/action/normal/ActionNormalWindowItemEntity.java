/*
 * Holds one window action row with a stream id, a value and a delay; ActionNormalQuickAdapter's
 * taps overwrite the value and its seek bar sets the delay.
 */
package com.brirebex.offlinegateway.scene.action.normal;

import app.device.DeviceListItem;

public class ActionNormalWindowItemEntity implements DeviceListItem {


    public String streamId;
    public String streamValue;// 1 open 2 close
    public int delay;

    public ActionNormalWindowItemEntity(String streamId, String streamValue, int delay) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.delay = delay;
    }

    @Override
    public int getItemType() {
        return 18052902;
    }
}
