/*
 * Action1 bound to one LampSceneConfFragment. Each emission is cast to Void, so only null passes
 * the cast, and is then handed to onStateClick.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class LampVoidActionA implements Action1 {
    private final LampSceneConfFragment fragment;

    private LampVoidActionA(LampSceneConfFragment lampSceneConfFragment) {
        this.fragment = lampSceneConfFragment;
    }

    public static Action1 create(LampSceneConfFragment lampSceneConfFragment) {
        return new LampVoidActionA(lampSceneConfFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onStateClick((Void) obj);
    }
}
