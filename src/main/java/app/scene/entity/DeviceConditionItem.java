/*
 * A scene list row for one device trigger condition. It builds the condition text and works out
 * the device kind and display names. When no uuid is set these come from the device type,
 * otherwise from the uuid and the device cache. updateCondItem merges new values and rebuilds the
 * text.
 */
package app.scene.entity;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneUtils2;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceListItem;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Description: 情景模式中的设备联动条件
 */
public class DeviceConditionItem implements DeviceListItem {

    public SceneEditCell.DeviceCondItem condItem;
    public String condDesc;
    //缓存一下

    public UUIDA uuid;
    public String zoneName;
    //设备名
    public String deviceName;



    public DeviceConditionItem(SceneEditCell.DeviceCondItem condItem) {
        this.condItem = condItem;
        // The text is built before the null check, so it is computed even for a null condition.
        this.condDesc = SceneUtils2.buildCondText(condItem);

        if(this.condItem != null) {
            // With no uuid, the device kind comes from the device type and its default name is
            // used, and zoneName stays null.
            if(TextUtils.isEmpty(this.condItem.uuid)) {
                uuid = SceneUtils2.findUuidaByDevice(condItem.devicetype);
                if(uuid != null) {
                    deviceName = uuid.defName;
                }
            } else {
                this.uuid = UUIDA.getUuidA(this.condItem.uuid);

                DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceInfo(this.condItem.uuid);
                // Cached info gives both names; otherwise the kind's default name is used.
                if(deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                    deviceName = deviceUUIDInfo.deviceName();
                    zoneName = deviceUUIDInfo.getZoneName();
                } else {
                    deviceName = uuid.defName;
                }
            }
        }
    }

    public void updateCondItem(SceneEditCell.DeviceCondItem condItem) {
        // An item built from null ignores updates; uuid and the names are left as they were.
        if (this.condItem == null) {
            return;
        }

        this.condItem.setValue(condItem);
        this.condDesc = SceneUtils2.buildCondText(this.condItem);
    }

    @Override
    public int getItemType() {
        return 18042505;
    }
}
