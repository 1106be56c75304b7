/*
 * Shared stateless Action1 that forwards each emitted Integer to the static
 * LampSceneConfFragment.onDelayChanged. A non-Integer value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class LampIntegerActionC implements Action1 {
    private static final LampIntegerActionC INSTANCE = new LampIntegerActionC();

    private LampIntegerActionC() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        LampSceneConfFragment.onDelayChanged((Integer) obj);
    }
}
