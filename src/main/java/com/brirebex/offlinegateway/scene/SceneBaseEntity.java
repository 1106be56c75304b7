/*
 * Wraps one scene from a scene list response as a list item, with shared and checked flags that
 * the caller sets.
 */
package com.brirebex.offlinegateway.scene;

import androidx.annotation.NonNull;

import app.device.DeviceListItem;

import com.brirebex.offlinegateway.bean.SceneListResponse;

public class SceneBaseEntity implements DeviceListItem {

    //是否是分享场景
    public boolean isShare;
    public SceneListResponse.Scene mScene;
    //是否选择
    public boolean isCheck;

    public SceneBaseEntity(@NonNull SceneListResponse.Scene mScene, boolean isCheck) {
        this.mScene = mScene;
        this.isCheck = isCheck;
    }

    @Override
    public int getItemType() {
        // Differs from the values returned by SceneHeadEntity and SceneBottomEntity.
        return 18042401;
    }
}
