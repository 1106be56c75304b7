/*
 * Holds the scene view given at construction and returns it to the dependency graph as the view
 * the presenter needs.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

public class ScenePresenterModule {

    private final SceneCache.SceneListView view;

    public ScenePresenterModule(SceneCache.SceneListView view) {
        this.view = view;
    }

    SceneCache.SceneListView provideView() {
        return view;
    }
}
