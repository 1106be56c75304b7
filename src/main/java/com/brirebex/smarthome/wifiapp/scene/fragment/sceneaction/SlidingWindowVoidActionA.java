/*
 * Action1 holding one SlidingWindowSceneConfigFragment. Each emission is cast to Void, so only
 * null passes, and goes to onPushOffClick. The fragment stays referenced as long as this action is
 * reachable.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class SlidingWindowVoidActionA implements Action1 {
    private final SlidingWindowSceneConfigFragment fragment;

    private SlidingWindowVoidActionA(SlidingWindowSceneConfigFragment slidingWindowSceneConfigFragment) {
        this.fragment = slidingWindowSceneConfigFragment;
    }

    public static Action1 create(SlidingWindowSceneConfigFragment slidingWindowSceneConfigFragment) {
        return new SlidingWindowVoidActionA(slidingWindowSceneConfigFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onPushOffClick((Void) obj);
    }
}
