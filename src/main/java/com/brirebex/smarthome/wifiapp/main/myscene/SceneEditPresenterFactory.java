/*
 * Builds a new SceneEditPresenter on every get, pulling the view, scene service and device service
 * from their providers at that moment, so no presenter is shared between injections.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SceneEditPresenterFactory implements Factory {

    private final Provider<SceneCache.SceneListView> viewProvider;
    private final Provider<SceneService> apiProvider;
    private final Provider<MainService> deviceApiProvider;

    /**
     * Null providers are only caught here when Java assertions are enabled.
     */
    public SceneEditPresenterFactory(Provider<SceneCache.SceneListView> viewProvider, Provider<SceneService> apiProvider, Provider<MainService> deviceApiProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert deviceApiProvider != null;
        this.deviceApiProvider = deviceApiProvider;
    }

    public static Factory<SceneEditPresenter> create(Provider<SceneCache.SceneListView> viewProvider, Provider<SceneService> apiProvider, Provider<MainService> deviceApiProvider) {
        return new SceneEditPresenterFactory(viewProvider, apiProvider, deviceApiProvider);
    }

    public SceneEditPresenter createPresenter() {
        return new SceneEditPresenter(viewProvider.get(), apiProvider.get(), deviceApiProvider.get());
    }

    @Override
    public Object get() {
        return createPresenter();
    }

}
