/*
 * List item for one scene action, holding display text, an enabled flag and a position.
 */
package scene.item;

import app.device.DeviceListItem;

public class SceneAction implements DeviceListItem {
    public String title;
    public String subtitle;
    public String description;
    public boolean enabled; //启用/禁用
    public int position;

    public SceneAction(String title, String subtitle, String description, boolean enabled, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.enabled = enabled;
        this.position = position;
    }

    @Override
    public int getItemType() {
        // A fixed view-type code that tells scene actions apart from other DeviceListItem kinds in
        // one list.
        return 18052906;
    }
}
