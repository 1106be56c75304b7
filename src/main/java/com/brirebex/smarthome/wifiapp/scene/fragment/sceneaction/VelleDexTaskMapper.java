/*
 * Shared stateless Func1 that casts each input to SceneTask.Action and returns whatever
 * VelleDexSceneConfFragment.lambda$checkMusicPlayTask$0 gives for it. Any other input type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;


import rx.functions.Func1;

final class VelleDexTaskMapper implements Func1 {
    private static final VelleDexTaskMapper INSTANCE = new VelleDexTaskMapper();

    private VelleDexTaskMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return VelleDexSceneConfFragment.lambda$checkMusicPlayTask$0((SceneTask.Action) obj);
    }
}
