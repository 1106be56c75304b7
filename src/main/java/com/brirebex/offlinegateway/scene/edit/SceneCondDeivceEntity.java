/*
 * Wraps one scene device condition as a list row, deriving a stream value summary plus a UUIDA and
 * a default device name. When the condition has no uuid, the UUIDA is looked up from its device
 * type instead. setDeviceCondItem merges new values into the held condition and recomputes only
 * the summary; uuida and deviceName are not refreshed.
 */
package com.brirebex.offlinegateway.scene.edit;

import android.text.TextUtils;

import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneCondDeivceEntity implements DeviceListItem {

    public SceneEditCell.DeviceCondItem deviceCondItem;

    public String deviceName;
    public String zoneName;
    public UUIDA uuida;
    public String steamValueInfo;

    public SceneCondDeivceEntity(SceneEditCell.DeviceCondItem deviceCondItem) {
        this.deviceCondItem = deviceCondItem;

        // This runs before the null check, so getStreamValueInfo is also called with null when the
        // row is built from a null condition.
        steamValueInfo = SceneUtils.getStreamValueInfo(deviceCondItem);

        if (this.deviceCondItem != null) {
            // For an empty or null uuid, the device type lookup may return null, in which case
            // deviceName and zoneName stay null.
            if (TextUtils.isEmpty(this.deviceCondItem.uuid)) {
                uuida = SceneUtils.getUUIDA(this.deviceCondItem.devicetype);
                if (uuida != null) {
                    deviceName = uuida.defName;
                    zoneName = null;
                }

            } else {
                uuida = UUIDA.getUuidA(this.deviceCondItem.uuid);
                deviceName = uuida.defName;
                zoneName = null;
            }
        }
    }

    public void setDeviceCondItem(SceneEditCell.DeviceCondItem deviceCondItem) {
        // A row built from a null condition ignores every later update.
        if (this.deviceCondItem == null) {
            return;
        }

        this.deviceCondItem.setValue(deviceCondItem);

        steamValueInfo = SceneUtils.getStreamValueInfo(this.deviceCondItem);
    }

    @Override
    public int getItemType() {
        return 18042505;
    }
}
