/*
 * Holds the display text for a scene-edit time row: the range is rebuilt from a cell's
 * device-condition begin and end times, and the row reports one fixed list item type.
 */
package com.brirebex.smarthome.second.base.scene.edit;

import app.device.DeviceListItem;

import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneUtils2;

/**
 * 场景编辑设备时间项
 */
public class SceneEditTimeItem implements DeviceListItem {

    String timeRange;

    public SceneEditTimeItem(SceneEditCell sceneEditCell) {
        updateTimeRange(sceneEditCell);
    }

    public void updateTimeRange(SceneEditCell sceneEditCell) {
        // Without a cell or a device condition, the range is reset to null rather than left at its
        // previous value.
        if (sceneEditCell != null && sceneEditCell.deviceCond != null) {
            SceneEditCell.DeviceCond cond = sceneEditCell.deviceCond;
            timeRange = SceneUtils2.buildTimeRange(cond.timebegin, cond.timeend);
        } else {
            timeRange = null;
        }
    }

    @Override
    public int getItemType() {
        return 18042510;
    }


}
