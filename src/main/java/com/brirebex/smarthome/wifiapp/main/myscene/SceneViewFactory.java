/*
 * Supplies the scene view from the module on each get, and throws NullPointerException rather than
 * injecting null when the module holds no view. The presenter factory pulls its view from here.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import dagger.internal.Factory;

public final class SceneViewFactory implements Factory {

    private final ScenePresenterModule module;

    public SceneViewFactory(ScenePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SceneCache.SceneListView> create(ScenePresenterModule module) {
        return new SceneViewFactory(module);
    }

    public SceneCache.SceneListView provideSceneView() {
        SceneCache.SceneListView provided = module.provideView();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    @Override
    public Object get() {
        return provideSceneView();
    }

}
