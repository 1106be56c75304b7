/*
 * Shared Func2 that hands an accumulated value and a NewScene to the static
 * MySceneFragment.collectScene and returns what it builds; it keeps no state, so one instance is
 * reused.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Func2;

final class NewSceneCombiner implements Func2 {
    private static final NewSceneCombiner instance = new NewSceneCombiner();

    private NewSceneCombiner() {
    }

    public static Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return MySceneFragment.collectScene(obj, (NewScene) obj2);
    }
}
