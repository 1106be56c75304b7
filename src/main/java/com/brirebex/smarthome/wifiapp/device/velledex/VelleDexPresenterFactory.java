package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;

/**
 * Builds a new VelleDexPresenter2 on every b() call; nothing is cached, so each call also
 * registers listeners again.
 */
public final class VelleDexPresenterFactory implements a.a.a_2<VelleDexPresenter2> {
    private final MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector;
    private final b.a.a_2<Long> deviceIdProvider;
    private final b.a.a_2<String> deviceNameProvider;
    private final b.a.a_2<MainService> mainServiceProvider;
    private final b.a.a_2<SceneService> sceneServiceProvider;
    private final b.a.a_2<UserSession> userSessionProvider;
    private final b.a.a_2<MusicPlayContract.MusicPlayViewContract> viewProvider;

    public VelleDexPresenterFactory(
            MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector,
            b.a.a_2<Long> deviceIdProvider,
            b.a.a_2<String> deviceNameProvider,
            b.a.a_2<MainService> mainServiceProvider,
            b.a.a_2<SceneService> sceneServiceProvider,
            b.a.a_2<UserSession> userSessionProvider,
            b.a.a_2<MusicPlayContract.MusicPlayViewContract> viewProvider) {

        // These asserts run only when assertions are enabled; with them off, a null argument is
        // stored and fails later when it is used.
        assert velleDexPresenterMembersInjector != null;
        this.velleDexPresenterMembersInjector = velleDexPresenterMembersInjector;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert deviceNameProvider != null;
        this.deviceNameProvider = deviceNameProvider;
        assert mainServiceProvider != null;
        this.mainServiceProvider = mainServiceProvider;
        assert sceneServiceProvider != null;
        this.sceneServiceProvider = sceneServiceProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static a.a.a_2<VelleDexPresenter2> create(
            MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector,
            b.a.a_2<Long> deviceIdProvider,
            b.a.a_2<String> deviceNameProvider,
            b.a.a_2<MainService> mainServiceProvider,
            b.a.a_2<SceneService> sceneServiceProvider,
            b.a.a_2<UserSession> userSessionProvider,
            b.a.a_2<MusicPlayContract.MusicPlayViewContract> viewProvider) {
        return new VelleDexPresenterFactory(
                velleDexPresenterMembersInjector,
                deviceIdProvider,
                deviceNameProvider,
                mainServiceProvider,
                sceneServiceProvider,
                userSessionProvider,
                viewProvider);
    }

    @Override
    public VelleDexPresenter2 b() {
        return createPresenter();
    }

    public VelleDexPresenter2 createPresenter() {
        // Arguments are evaluated left to right, so id, name, services, session and view are
        // fetched in that order; any one throwing stops construction.
        VelleDexPresenter2 instance =
                new VelleDexPresenter2(
                        deviceIdProvider.b(),
                        deviceNameProvider.b(),
                        mainServiceProvider.b(),
                        sceneServiceProvider.b(),
                        userSessionProvider.b(),
                        viewProvider.b());
        // Member injection runs after the constructor, and the presenter is returned only once
        // injection and registerListeners have finished.
        velleDexPresenterMembersInjector.injectMembers(instance);
        return instance;
    }
}
