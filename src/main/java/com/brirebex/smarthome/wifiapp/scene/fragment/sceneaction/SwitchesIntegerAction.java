/*
 * Shared stateless Action1 that passes each emitted Integer to the static
 * SwitchesSceneConfFragment.access$3200. A non-Integer value throws ClassCastException at the
 * cast.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class SwitchesIntegerAction implements Action1 {
    private static final SwitchesIntegerAction INSTANCE = new SwitchesIntegerAction();

    private SwitchesIntegerAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        SwitchesSceneConfFragment.access$3200((Integer) obj);
    }
}
