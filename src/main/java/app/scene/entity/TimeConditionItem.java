/*
 * Scene row for a time-period condition, holding the condition and its parsed time description.
 */
package app.scene.entity;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneUtils2;

import app.device.DeviceListItem;

/**
 * Description:    情景模式中的时段联动条件
 */
public class TimeConditionItem implements DeviceListItem {

    public SceneEditCell.TimeCond timeCond;
    public SceneUtils2.TimepointExec timeDesc;


    /**
     * condItem must not be null, because its timepointexec is parsed at once.
     */
    public TimeConditionItem(@NonNull SceneEditCell.TimeCond condItem) {
        this.timeCond = condItem;
        this.timeDesc = SceneUtils2.parseTimepoint(condItem.timepointexec);
    }

    /**
     * Parses the new value and stores it on timeCond, so the parsed description and the stored
     * string change together.
     */
    public void updateTimepoint(@NonNull String timepointexec) {
        timeDesc = SceneUtils2.parseTimepoint(timepointexec);
        timeCond.timepointexec = timepointexec;
    }

    @Override
    public int getItemType() {
        return 18042504;
    }
}
