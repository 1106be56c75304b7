/*
 * Shared stateless Action1 that forwards each emitted Integer to the static
 * LampSceneConfFragment.onSatChanged. A non-Integer value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class LampIntegerActionB implements Action1 {
    private static final LampIntegerActionB INSTANCE = new LampIntegerActionB();

    private LampIntegerActionB() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        LampSceneConfFragment.onSatChanged((Integer) obj);
    }
}
