/*
 * Describes one scene icon choice for a list: a drawable resource id and a display name, tagged
 * with view type 18053101.
 */
package com.brirebex.offlinegateway.scene.icon;

import androidx.annotation.DrawableRes;

import app.device.DeviceListItem;

public class SceneIconEntity implements DeviceListItem {

    public @DrawableRes int drawableResId;
    public String name;

    public SceneIconEntity(@DrawableRes int drawableResId, String name) {
        this.drawableResId = drawableResId;
        this.name = name;
    }

    @Override
    public int getItemType() {
        // Must equal the type registered in SceneIconQuickAdapter, or the row gets no layout.
        return 18053101;
    }
}
