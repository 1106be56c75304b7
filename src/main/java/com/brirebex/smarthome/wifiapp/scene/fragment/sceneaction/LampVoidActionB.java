/*
 * Action1 bound to one LampSceneConfFragment that passes each emission, cast to Integer, to
 * onColorReset. Any value that is not an Integer throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class LampVoidActionB implements Action1 {
    private final LampSceneConfFragment fragment;

    private LampVoidActionB(LampSceneConfFragment lampSceneConfFragment) {
        this.fragment = lampSceneConfFragment;
    }

    public static Action1 create(LampSceneConfFragment lampSceneConfFragment) {
        return new LampVoidActionB(lampSceneConfFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onColorReset((Integer) obj);
    }
}
