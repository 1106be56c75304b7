/*
 * Wraps one scene device action as a list row and works out its display fields up front: the UUIDA
 * found from the action's uuid, the device name, and a display string built from the action's JSON
 * list. The constructor fills these fields once. setDeviceAction copies new values into the action
 * it already holds and rebuilds only the display string, so uuida and deviceName keep their first
 * values.
 */
package com.brirebex.offlinegateway.scene.edit;

import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

import java.util.List;

import app.json.JsonUtil;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneActionDeviceEntity implements DeviceListItem {

    public SceneEditCell.DeviceAction deviceAction;

    public String deviceName;
    public String zoneName;
    public UUIDA uuida;
    public String actionShowStr;

    public SceneActionDeviceEntity(SceneEditCell.DeviceAction deviceAction) {
        this.deviceAction = deviceAction;

        // A null action leaves every derived field null, and setDeviceAction then does nothing for
        // the rest of this row's life.
        if (deviceAction == null) {
            return;
        }

        uuida = UUIDA.getUuidA(deviceAction.uuid);
        final List<SceneEditCell.Action> list = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
        actionShowStr = SceneUtils.getActionString(list, deviceAction);
        deviceName = deviceAction.deviceName;
        zoneName = null;
    }

    public void setDeviceAction(SceneEditCell.DeviceAction deviceAction) {
        // New values are merged into the existing action object instead of replacing it, so a row
        // built from null can never gain an action later.
        if (this.deviceAction == null) {
            return;
        }
        this.deviceAction.setValue(deviceAction);

        // The JSON is read from the held action after setValue has run, so the list is parsed from
        // the merged state.
        final List<SceneEditCell.Action> list = JsonUtil.listFromJsonString(SceneEditCell.Action.class, this.deviceAction.action);
        actionShowStr = SceneUtils.getActionString(list, deviceAction);
    }

    @Override
    public int getItemType() {
        return 18042508;
    }
}
