/*
 * A list row showing a scene's name and icon, filled by bind from a scene cell.
 */
package app.scene.entity;

import androidx.annotation.DrawableRes;

import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneUtils2;

import app.device.DeviceListItem;

public class SceneCellItem implements DeviceListItem{

    /**
     * 名称
     */
    public String name;

    /**
     * 图标
     */
    @DrawableRes public int iconRes;


    public SceneCellItem(SceneEditCell sceneCell) {
        bind(sceneCell);
    }

    /**
     * Can run again to rebind; a null scene clears both fields, with 0 as the absent icon
     * resource.
     */
    public void bind(SceneEditCell scene) {
        if (scene == null) {
            iconRes = 0;
            name = null;
            return;
        }
        iconRes = SceneUtils2.getSceneIconRes(scene.picurl);
        name = scene.name;
    }

    @Override
    public int getItemType() {
        return 18042501;
    }
}
