package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;

public final class SceneEditPresenterFactory implements a.a.a_2 {

    private final b.a.a_2<SceneCache.SceneListView> viewProvider;
    private final b.a.a_2<SceneService> apiProvider;
    private final b.a.a_2<MainService> deviceApiProvider;

    public SceneEditPresenterFactory(b.a.a_2<SceneCache.SceneListView> viewProvider, b.a.a_2<SceneService> apiProvider, b.a.a_2<MainService> deviceApiProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert deviceApiProvider != null;
        this.deviceApiProvider = deviceApiProvider;
    }

    public static a.a.a_2<SceneEditPresenter> create(b.a.a_2<SceneCache.SceneListView> viewProvider, b.a.a_2<SceneService> apiProvider, b.a.a_2<MainService> deviceApiProvider) {
        return new SceneEditPresenterFactory(viewProvider, apiProvider, deviceApiProvider);
    }

    /**
     * Builds a new presenter on every call, taking the view and both APIs from their providers at
     * that moment. The constructor asserts check for null only when assertions are enabled.
     * Otherwise a null provider surfaces on the first call here.
     */
    public SceneEditPresenter createPresenter() {
        return new SceneEditPresenter(viewProvider.b(), apiProvider.b(), deviceApiProvider.b());
    }

    @Override
    public Object b() {
        return createPresenter();
    }

}
