/*
 * Carries a drawable icon id plus name, zone and state strings, which SceneGuideQuickAdapter binds
 * into the action device row registered for view type 18042558.
 */
package com.brirebex.offlinegateway.scene.guide;

import androidx.annotation.DrawableRes;

import app.device.DeviceListItem;

public class SceneGuideActionDeviceEntity implements DeviceListItem {

    @DrawableRes
    public int iconId;
    public String name;
    public String zone;
    public String state;

    public SceneGuideActionDeviceEntity(@DrawableRes int iconId, String name, String zone, String state) {
        this.iconId = iconId;
        this.name = name;
        this.zone = zone;
        this.state = state;
    }

    @Override
    public int getItemType() {
        return 18042558;
    }
}
