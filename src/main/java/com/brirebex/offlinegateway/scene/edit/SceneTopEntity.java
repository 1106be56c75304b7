/*
 * A header row showing a scene's name with an icon resource chosen from that name.
 * setSceneEditCell recomputes both fields for the constructor and for later updates.
 */
package com.brirebex.offlinegateway.scene.edit;

import androidx.annotation.DrawableRes;

import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

public class SceneTopEntity implements DeviceListItem {

    @DrawableRes
    public int drawableRes;
    public String name;

    public SceneTopEntity(SceneEditCell sceneEditCell) {
        setSceneEditCell(sceneEditCell);
    }

    public void setSceneEditCell(SceneEditCell sceneEditCell) {
        // A null cell resets the icon to 0, which is not a valid Android resource id, and the name
        // to null.
        if (sceneEditCell == null) {
            drawableRes = 0;
            name = null;
        } else {
            drawableRes = SceneUtils.getSceneDrawableResId(sceneEditCell.name);
            name = sceneEditCell.name;
        }
    }

    @Override
    public int getItemType() {
        return 18042501;
    }
}
