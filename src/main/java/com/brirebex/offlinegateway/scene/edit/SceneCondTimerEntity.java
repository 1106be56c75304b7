/*
 * Holds a scene time condition together with its parsed timepointexec value. setTimepointexec
 * keeps the raw string on the condition and the parsed form here in step with each other.
 */
package com.brirebex.offlinegateway.scene.edit;

import androidx.annotation.NonNull;

import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

public class SceneCondTimerEntity implements DeviceListItem {

    public SceneEditCell.TimeCond timeCond;

    public SceneUtils.Timepointexec timepointexec;

    /**
     * The condition must not be null because its timepointexec is read at once.
     */
    public SceneCondTimerEntity(@NonNull SceneEditCell.TimeCond timeCond) {
        this.timeCond = timeCond;

        this.timepointexec = SceneUtils.getTimepointexec(timeCond.timepointexec);
    }

    public void setTimepointexec(@NonNull String timepointexec) {
        this.timepointexec = SceneUtils.getTimepointexec(timepointexec);

        // The raw string is also written back to the shared condition, so the scene data holds the
        // edited value along with this row.
        this.timeCond.timepointexec = timepointexec;
    }

    @Override
    public int getItemType() {
        return 18042504;
    }
}
