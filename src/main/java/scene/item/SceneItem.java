/*
 * List item for one scene, holding its name, icon, enabled flag and position.
 */
package scene.item;

import app.device.DeviceListItem;

public class SceneItem implements DeviceListItem {
    public String sceneName;
    public String sceneIcon;
    public boolean enabled; //启用/禁用
    public int position;

    public SceneItem(String sceneName, String sceneIcon, boolean enabled, int position) {
        this.sceneName = sceneName;
        this.sceneIcon = sceneIcon;
        this.enabled = enabled;
        this.position = position;
    }

    @Override
    public int getItemType() {
        // A fixed view-type code that marks scene rows in a mixed DeviceListItem list.
        return 18052903;
    }
}
