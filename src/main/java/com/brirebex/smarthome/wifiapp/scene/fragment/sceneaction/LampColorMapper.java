package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;


/**
 * ColorGetListener bound to one colors array. getColor passes that array and the index to
 * lambda$onColorsLoaded$0.
 */
final class LampColorMapper implements DrawThumbColorSeekbar.ColorGetListener {
    private final int[] colors;

    private LampColorMapper(int[] iArr) {
        this.colors = iArr;
    }

    public static DrawThumbColorSeekbar.ColorGetListener create(int[] iArr) {
        return new LampColorMapper(iArr);
    }

    @Override
    public int getColor(int i) {
        return LampSceneConfFragment.colorAt(this.colors, i);
    }
}
