/*
 * Action1 holding one SlidingWindowSceneConfigFragment. Each emission is cast to Void, so only
 * null passes, and goes to onPushOnClick. The fragment stays referenced as long as this action is
 * reachable.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class SlidingWindowVoidActionB implements Action1 {
    private final SlidingWindowSceneConfigFragment fragment;

    private SlidingWindowVoidActionB(SlidingWindowSceneConfigFragment slidingWindowSceneConfigFragment) {
        this.fragment = slidingWindowSceneConfigFragment;
    }

    public static Action1 create(SlidingWindowSceneConfigFragment slidingWindowSceneConfigFragment) {
        return new SlidingWindowVoidActionB(slidingWindowSceneConfigFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onPushOnClick((Void) obj);
    }
}
