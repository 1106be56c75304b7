package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;


/**
 * ColorProvider bound to one colors array. getColor passes that array and the index to
 * lambda$onColorsLoaded$0.
 */
final class LampColorMapper implements DrawThumbColorSeekbar.ColorProvider {
    private final int[] colors;

    private LampColorMapper(int[] iArr) {
        this.colors = iArr;
    }

    public static DrawThumbColorSeekbar.ColorProvider create(int[] iArr) {
        return new LampColorMapper(iArr);
    }

    @Override
    public int getColor(int i) {
        return LampSceneConfFragment.lambda$onColorsLoaded$0(this.colors, i);
    }
}
