/*
 * Action1 bound to one LampSceneConfFragment that passes each emitted value, cast to int[], to
 * onColorsLoaded. Any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class LampIntArrayAction implements Action1 {
    private final LampSceneConfFragment fragment;

    private LampIntArrayAction(LampSceneConfFragment lampSceneConfFragment) {
        this.fragment = lampSceneConfFragment;
    }

    public static Action1 create(LampSceneConfFragment lampSceneConfFragment) {
        return new LampIntArrayAction(lampSceneConfFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onColorsLoaded((int[]) obj);
    }
}
