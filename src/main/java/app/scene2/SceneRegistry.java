/*
 * Keeps one process-wide list of seven home scenes, each an icon path plus a Chinese display name.
 * The static block fills it once, and its order fixes each scene's index.
 */
package app.scene2;

import java.util.ArrayList;
import java.util.List;

public class SceneRegistry {

    /**
     * getScenes hands out this same list, so any change a caller makes is seen by every other
     * caller.
     */
    private static List<Scene> scenes = new ArrayList<>();

    static {
        scenes.add(new Scene("/userupload/20170110/scene_icon_leavehome.png", "离家模式"));
        scenes.add(new Scene("/userupload/20170110/scene_icon_home.png", "回家模式"));
        scenes.add(new Scene("/userupload/20170110/scene_icon_game.png", "娱乐模式"));
        scenes.add(new Scene("/userupload/20170110/scene_icon_movice.png", "影音模式"));
        scenes.add(new Scene("/userupload/20170110/scene_icon_meet.png", "会客模式"));
        scenes.add(new Scene("/userupload/20170110/scene_icon_sleep.png", "睡眠模式"));
        scenes.add(new Scene("/userupload/20170110/scene_icon_custom.png", "自定义模式"));
    }

    /**
     * 获得自定义场景
     */
    public static Scene getCustomScene() {
        List<Scene> scenes = getScenes();
        if (scenes != null && scenes.size() >= 6) {
            // Index 6 is the seventh scene added above, the custom-mode entry. Reordering the
            // static block changes what this returns.
            return scenes.get(6);
        }
        return null;
    }

    public static List<Scene> getScenes() {
        return scenes;
    }

    /**
     * Plain holder with public, mutable fields and no equality of its own.
     */
    public static class Scene {
        public Scene(String iconPath, String title) {
            this.iconPath = iconPath;
            this.title = title;
        }

        public String iconPath;
        public String title;
    }
}
