/*
 * Action1 bound to one ImageView. Each emission is cast to Void and passed with that view to the
 * static SwitchesSceneConfFragment.access$3000, so every instance carries its own view into one
 * shared method.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.widget.ImageView;


import rx.functions.Action1;

final class SwitchesImageViewAction implements Action1 {
    private final ImageView imageView;

    private SwitchesImageViewAction(ImageView imageView) {
        this.imageView = imageView;
    }

    public static Action1 create(ImageView imageView) {
        return new SwitchesImageViewAction(imageView);
    }

    @Override
    public void call(Object obj) {
        SwitchesSceneConfFragment.access$3000(this.imageView, (Void) obj);
    }
}
