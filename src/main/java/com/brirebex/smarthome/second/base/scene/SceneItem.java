/*
 * Wraps one server scene as a list row and works out, once, when it is built, whether the scene is
 * shared and whether it runs automatically. Both flags are stored fields, so they do not follow
 * later changes to the scene or the logged-in user. The adapter later changes checked and fields
 * inside scene, but never these two flags.
 */
package com.brirebex.smarthome.second.base.scene;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceListItem;

import java.util.List;

public class SceneItem implements DeviceListItem {

    public SceneListResponse.Scene scene;
    public boolean shared;//是否已共享
    public boolean hasAutoCondition;//是否有自动条件
    //以下控制状态
    public boolean checked;//选中状态

    @Override
    public int getItemType() {
        return 18042401;
    }

    public SceneItem(@NonNull SceneListResponse.Scene scene, boolean checked) {
        this.scene = scene;
        // Must run after scene is assigned, since it reads scene.owner.
        initShareState();
        this.checked = checked;
        boolean hasAuto;
        // Automatic when a time point is set, or else when at least one condition exists; a null
        // or empty condition list with no time point gives a manual scene.
        if (TextUtils.isEmpty(scene.timepointexec)) {
            List<SceneCond> scenecondits = scene.scenecondits;
            if (scenecondits == null || scenecondits.size() == 0) {
                hasAuto = false;
            } else {
                hasAuto = true;
            }
        } else {
            hasAuto = true;
        }
        this.hasAutoCondition = hasAuto;
    }

    private void initShareState() {
        User user = AppApplication.getInstance().getUser();
        // With no logged-in user the scene counts as not shared; otherwise it is shared when its
        // owner differs from the user's id.
        this.shared = (scene != null && user != null && user.getId() != scene.owner);
    }
}
