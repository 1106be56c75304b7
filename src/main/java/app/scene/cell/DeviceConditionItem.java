/*
 * List item for one stream id and value option of a device condition. Whether it is selected is
 * fixed at construction by comparing both fields with the current selection.
 */
package app.scene.cell;

import android.text.TextUtils;

import com.brirebex.smarthome.second.model.SceneEditCell;

import app.device.DeviceListItem;

public class DeviceConditionItem implements DeviceListItem {

    public int position;
    public  String streamId;
    public String streamValue;
    public String name;
    public boolean selected;

    /**
     * selected is true only when selectedData is non-null and both streamId and streamValue match
     * it. TextUtils.equals counts two nulls as equal. This constructor fixes position at 0; the
     * other one takes it as an argument.
     */
    public DeviceConditionItem(String streamId, String streamValue, String name, SceneEditCell.DeviceCondItem selectedData) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.name = name;
        this.selected = selectedData != null
                && TextUtils.equals(streamId, selectedData.streamId)
                && TextUtils.equals(streamValue, selectedData.streamValue);
        this.position = 0;
    }

    public DeviceConditionItem(String streamId, String streamValue, String name, SceneEditCell.DeviceCondItem selectedData, int position) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.name = name;
        this.selected = selectedData != null
                && TextUtils.equals(streamId, selectedData.streamId)
                && TextUtils.equals(streamValue, selectedData.streamValue);
        this.position = position;
    }

    @Override
    public int getItemType() {
        return 18050202;
    }
}
