/*
 * A scene list row for one device action. The constructor parses the action's JSON into actions
 * and builds a text description from them. It also resolves the device and zone names from the
 * device cache and, for one device kind, parses the first action into air-conditioner details.
 * updateAction later merges a changed action into the held one and rebuilds only the description.
 */
package app.scene.entity;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneUtils2;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.aircontrolcenter.AccItemInfo;

import java.util.List;

import app.device.DeviceListItem;
import json.JsonUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Description: 情景模式中的设备控制动作
 */
public class DeviceActionItem implements DeviceListItem {

    public SceneEditCell.DeviceAction deviceAction;

    //缓存一下
    public UUIDA uuid;
    public String actionDesc;
    public String zoneName;
    //设备名
    public String deviceName;

    //空调多动作
    public AccItemInfo accItemInfo;


    /**
     * A null action leaves every derived field null.
     */
    public DeviceActionItem(SceneEditCell.DeviceAction deviceAction) {
        this.deviceAction = deviceAction;

        if (deviceAction != null) {
            uuid = UUIDA.getUuidA(deviceAction.uuid);
            List<SceneEditCell.Action> actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            actionDesc = SceneUtils2.describeActions(actions, deviceAction);

            DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceInfo(deviceAction.uuid);
            // Cached device info supplies both names; without it the name stored in the action is
            // used and zoneName stays null.
            if(deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                deviceName = deviceUUIDInfo.deviceName();
                zoneName = deviceUUIDInfo.getZoneName();
            } else {
                deviceName = deviceAction.deviceName;
            }


            //空调多动作解析
            if(uuid == UUIDA.ATARWLA1) {
                if(actions  != null && !actions.isEmpty()) {
                    SceneEditCell.Action action = actions.get(0);
                    if(action != null) {
                        accItemInfo = AccItemInfo.parse(action.stream_id, action.current_value);
                    }
                }
            }
        }
    }

    public void updateAction(SceneEditCell.DeviceAction deviceAction) {
        // An item built from null ignores updates; otherwise the values are copied into the held
        // object, which stays the same instance.
        if (this.deviceAction == null) {
            return;
        }

        this.deviceAction.setValue(deviceAction);
        List<SceneEditCell.Action> actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, this.deviceAction.action);
        // uuid, the names and accItemInfo are not recomputed here.
        this.actionDesc = SceneUtils2.describeActions(actions, this.deviceAction);
    }

    @Override
    public int getItemType() {
        // Row type constant, distinct from that of each other scene row class in these files.
        return 18042508;
    }
}
