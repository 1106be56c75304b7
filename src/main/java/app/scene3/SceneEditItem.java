/*
 * A scene-editing list row that holds an operation type and its value.
 */
package app.scene3;

import app.device.DeviceListItem;

import com.brirebex.smarthome.second.model.SceneEditCell;

public class SceneEditItem implements DeviceListItem {
    public SceneEditItem(@SceneEditCell.Op int opType, String value) {
        this.opType = opType;
        this.value = value;
    }

    @SceneEditCell.Op
    public int opType;
    public String value;

    @Override
    public int getItemType() {
        // Every instance reports this same fixed item type.
        return 18050901;
    }
}
