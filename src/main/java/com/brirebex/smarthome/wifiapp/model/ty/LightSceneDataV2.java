/*
 * Describes numbered light scenes, each built from a list of SceneUnit steps, and keeps a built-in
 * table of eight scenes plus eight display titles. Each step carries a change mode string, two
 * durations, h, s and v values, and bright and temperature values. The static steps here set h, s
 * and v to zero, and the jump and gradient steps set bright and temperature to zero, in line with
 * the field note on unit_change_mode.
 */
package com.brirebex.smarthome.wifiapp.model.ty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LightSceneDataV2 {

    public int scene_num;
    public List<SceneUnit> scene_units;

    public LightSceneDataV2(int scene_num, SceneUnit[] scene_units) {
        this.scene_num = scene_num;
        // Arrays.asList returns a fixed-size list backed by the passed array, so add or remove on
        // scene_units throws UnsupportedOperationException, while set writes through to that
        // array.
        this.scene_units = Arrays.asList(scene_units);
    }

    /**
     * The class is private, so only LightSceneDataV2 code can build units, and outside code
     * reaches them only through scene_units.
     */
    private static class SceneUnit {
        /**
         * 场景切换方式（jump：跳变、gradient：渐变、static：静态）
         * 静态模式（static）时：h、s、v 为 0，bright 为白光亮度，temperature 为白光色温
         * 跳变（jump）和渐变（gradient）模式时：h 为色调（0-360），s 为饱和度，v 为亮度
         */
        public String unit_change_mode;
        public int unit_switch_duration;
        public int unit_gradient_duration;
        public int h;
        public int s;
        public int v;
        public int bright;
        public int temperature;

        public SceneUnit(String unit_change_mode, int unit_switch_duration, int unit_gradient_duration, int h, int s, int v, int bright, int temperature) {
            this.unit_change_mode = unit_change_mode;
            this.unit_switch_duration = unit_switch_duration;
            this.unit_gradient_duration = unit_gradient_duration;
            this.h = h;
            this.s = s;
            this.v = v;
            this.bright = bright;
            this.temperature = temperature;
        }
    }

    /**
     * Scenes are numbered 1 to 8 in array order, so scene_num equals index plus one. Scenes 6 and
     * 8 use the same six h values with jump and gradient respectively, and scene 7 uses the first
     * three of them with jump.
     */
    public static final LightSceneDataV2[] sceneDatas = {
            new LightSceneDataV2(1, new SceneUnit[]{
                    new SceneUnit("static", 13, 13, 0, 0, 0, 200, 0)
            }),
            new LightSceneDataV2(2, new SceneUnit[]{
                    new SceneUnit("static", 13, 13, 0, 0, 0, 1000, 500)
            }),
            new LightSceneDataV2(3, new SceneUnit[]{
                    new SceneUnit("static", 13, 13, 0, 0, 0, 1000, 1000)
            }),
            new LightSceneDataV2(4, new SceneUnit[]{
                    new SceneUnit("static", 13, 13, 0, 0, 0, 500, 500)
            }),
            new LightSceneDataV2(5, new SceneUnit[]{
                    new SceneUnit("gradient", 13, 13, 120, 1000,  1000, 0, 0),
                    new SceneUnit("gradient", 13, 13, 120,  1000, 10, 0, 0)
            }),
            new LightSceneDataV2(6, new SceneUnit[]{
                    new SceneUnit("jump", 70, 70, 0, 1000, 1000, 0,0),
                    new SceneUnit("jump", 70, 70, 120, 1000, 1000, 0, 0),
                    new SceneUnit("jump", 70, 70, 240, 1000, 1000, 0, 0),

                    new SceneUnit("jump", 70, 70, 61, 1000, 1000, 0, 0),
                    new SceneUnit("jump", 70, 70, 174, 1000, 1000, 0,0),
                    new SceneUnit("jump", 70, 70, 275, 1000, 1000, 0, 0)

            }),
            new LightSceneDataV2(7, new SceneUnit[]{
                    new SceneUnit("jump", 70, 70, 0, 1000, 1000, 0, 0),
                    new SceneUnit("jump", 70, 70, 120, 1000, 1000, 0, 0),
                    new SceneUnit("jump", 70, 70, 240, 1000, 1000, 0, 0),

            }),
            new LightSceneDataV2(8, new SceneUnit[]{
                    new SceneUnit("gradient", 70, 70, 0, 1000, 1000, 0, 0),
                    new SceneUnit("gradient", 70, 70, 120, 1000, 1000, 0, 0),
                    new SceneUnit("gradient", 70, 70, 240, 1000, 1000, 0, 0),

                    new SceneUnit("gradient", 70, 70, 61, 1000, 1000, 0, 0),
                    new SceneUnit("gradient", 70, 70, 174, 1000, 1000, 0, 0),
                    new SceneUnit("gradient", 70, 70, 275, 1000, 1000, 0, 0),

            }),
    };

    /**
     * 场景模式列表展示文字内容
     */
    public static final List<String> sceneTitles = new ArrayList<>(Arrays.asList("晚安", "阅读", "工作", "休闲", "柔和", "缤纷", "炫彩", "斑斓"));

}
