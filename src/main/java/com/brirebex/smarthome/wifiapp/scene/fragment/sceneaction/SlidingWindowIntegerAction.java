/*
 * Shared stateless Action1 that passes each emitted Integer to the static
 * SlidingWindowSceneConfigFragment.access$3000. A value of any other type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class SlidingWindowIntegerAction implements Action1 {
    private static final SlidingWindowIntegerAction INSTANCE = new SlidingWindowIntegerAction();

    private SlidingWindowIntegerAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        SlidingWindowSceneConfigFragment.access$3000((Integer) obj);
    }
}
