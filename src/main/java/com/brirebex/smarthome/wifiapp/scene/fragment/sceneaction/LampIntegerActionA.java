/*
 * Shared stateless Action1 that forwards each emitted Integer to the static
 * LampSceneConfFragment.onLevelChanged. A non-Integer value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class LampIntegerActionA implements Action1 {
    private static final LampIntegerActionA INSTANCE = new LampIntegerActionA();

    private LampIntegerActionA() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        LampSceneConfFragment.onLevelChanged((Integer) obj);
    }
}
