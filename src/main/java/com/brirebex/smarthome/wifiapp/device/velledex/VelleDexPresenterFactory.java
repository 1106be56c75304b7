/*
 * Turns seven providers into a VelleDexPresenter2. createPresenter pulls one value from each of
 * the six value providers. It passes them to the constructor in the order id, name, main service,
 * scene service, user session, view, and then runs the members injector on the result.
 * DaggerVelleDexComponent is the caller in this document, supplying providers backed by the module
 * and the BaseComponent.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new VelleDexPresenter2 on every get() call; nothing is cached, so each call also
 * registers listeners again.
 */
public final class VelleDexPresenterFactory implements Factory<VelleDexPresenter2> {
    /**
     * Runs after construction. In this graph it is VelleDexMembersInjector, which ends by calling
     * registerListeners.
     */
    private final MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector;
    /**
     * Each provider is asked once per presenter. The component's providers read their source again
     * on each call, so later presenters see current values.
     */
    private final Provider<Long> deviceIdProvider;
    private final Provider<String> deviceNameProvider;
    private final Provider<MainService> mainServiceProvider;
    private final Provider<SceneService> sceneServiceProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<MusicPlayContract.MusicPlayViewContract> viewProvider;

    public VelleDexPresenterFactory(
            MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector,
            Provider<Long> deviceIdProvider,
            Provider<String> deviceNameProvider,
            Provider<MainService> mainServiceProvider,
            Provider<SceneService> sceneServiceProvider,
            Provider<UserSession> userSessionProvider,
            Provider<MusicPlayContract.MusicPlayViewContract> viewProvider) {

        // These null checks act only when assertions are enabled. Otherwise a null provider
        // surfaces as a NullPointerException inside createPresenter.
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

    /**
     * Static counterpart of the constructor, used by DaggerVelleDexComponent.initialize.
     */
    public static Factory<VelleDexPresenter2> create(
            MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector,
            Provider<Long> deviceIdProvider,
            Provider<String> deviceNameProvider,
            Provider<MainService> mainServiceProvider,
            Provider<SceneService> sceneServiceProvider,
            Provider<UserSession> userSessionProvider,
            Provider<MusicPlayContract.MusicPlayViewContract> viewProvider) {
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
    public VelleDexPresenter2 get() {
        return createPresenter();
    }

    /**
     * If any provider throws, for example the name factory on a null key, no presenter is created
     * and the injector never runs.
     */
    public VelleDexPresenter2 createPresenter() {
        VelleDexPresenter2 instance =
                new VelleDexPresenter2(
                        deviceIdProvider.get(),
                        deviceNameProvider.get(),
                        mainServiceProvider.get(),
                        sceneServiceProvider.get(),
                        userSessionProvider.get(),
                        viewProvider.get());
        // Injection runs only after the constructor returns, so registerListeners sees a fully
        // built presenter. The same instance is then returned to the caller.
        velleDexPresenterMembersInjector.injectMembers(instance);
        return instance;
    }
}
