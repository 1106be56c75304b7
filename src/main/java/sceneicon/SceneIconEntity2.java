package sceneicon;

import androidx.annotation.DrawableRes;

import app.device.DeviceListItem;

/**
 * A scene icon to pick: its address on the server, the drawable shown for it and its name.
 */
public class SceneIconEntity2 implements DeviceListItem {

    public String iconUrl;
    public @DrawableRes int iconRes;
    public String name;

    public SceneIconEntity2(String iconUrl, @DrawableRes int iconRes, String name) {
        this.iconUrl = iconUrl;
        this.iconRes = iconRes;
        this.name = name;
    }

    @Override
    public int getItemType() {
        // The view type registered in SceneIconQuickAdapter.
        return 18053101;
    }
}
