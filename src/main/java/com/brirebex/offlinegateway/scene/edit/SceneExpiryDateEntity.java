/*
 * Turns a scene device condition's begin and end times, start and end dates, and weekday validity
 * field into one validity-date display string. The constructor and later updates both go through
 * setSceneEditCell, so the text is always derived the same way.
 */
package com.brirebex.offlinegateway.scene.edit;

import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

public class SceneExpiryDateEntity implements DeviceListItem {

    public SceneExpiryDateEntity(SceneEditCell sceneEditCell) {
        setSceneEditCell(sceneEditCell);
    }

    /**
     * 有效日期 显示的文字
     */
    String expiryDateShowStr;

    public void setSceneEditCell(SceneEditCell sceneEditCell) {
        // A missing cell or a missing device condition clears the text to null instead of keeping
        // the previous string.
        if (sceneEditCell == null || sceneEditCell.deviceCond == null) {
            this.expiryDateShowStr = null;
        } else {
            final SceneEditCell.DeviceCond deviceCond = sceneEditCell.deviceCond;
            this.expiryDateShowStr = SceneUtils.getSceneExpiryDateShowStr(
                    deviceCond.timebegin, deviceCond.timeend,
                    deviceCond.datebeg, deviceCond.dateend,
                    deviceCond.weekvalid
            );
        }
    }

    @Override
    public int getItemType() {
        return 18042510;
    }
}
