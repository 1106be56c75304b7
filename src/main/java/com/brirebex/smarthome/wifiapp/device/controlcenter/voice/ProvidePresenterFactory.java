/*
 * Builds VoicePresenter instances from six providers: a Long id, a String uuid, a MainService, a
 * SceneService, a UserSession and a VoiceContract.View2. The providers are only stored at
 * construction and are not called until get(). Each get() pulls one value from every provider,
 * passes them to the VoicePresenter constructor, then runs the members injector on the new
 * presenter before returning it. Construction must come before member injection, since the
 * injector works on an existing instance.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new VoicePresenter on every get().
 */
public final class ProvidePresenterFactory implements Factory {
    private final MembersInjector<VoicePresenter> presenterInjector;
    /**
     * Named did but filled from the feedIdProvider argument; it supplies the first constructor
     * argument of the presenter.
     */
    private final Provider<Long> did;
    private final Provider<String> uuid;
    private final Provider<MainService> wsApi;
    private final Provider<SceneService> httpApi;
    private final Provider<UserSession> settings;
    private final Provider<VoiceContract.View2> view;

    public ProvidePresenterFactory(MembersInjector<VoicePresenter> membersInjector,
                                   Provider<Long> feedIdProvider,
                                   Provider<String> uuidProvider,
                                   Provider<MainService> wsApiProvider,
                                   Provider<SceneService> httpApiProvider,
                                   Provider<UserSession> settingsProvider,
                                   Provider<VoiceContract.View2> viewProvider) {
        // These asserts run only when the JVM enables assertions; with them off, a null provider
        // is stored and fails only later, inside get().
        assert membersInjector != null;
        this.presenterInjector = membersInjector;
        assert feedIdProvider != null;
        this.did = feedIdProvider;
        assert uuidProvider != null;
        this.uuid = uuidProvider;
        assert wsApiProvider != null;
        this.wsApi = wsApiProvider;
        assert httpApiProvider != null;
        this.httpApi = httpApiProvider;
        assert settingsProvider != null;
        this.settings = settingsProvider;
        assert viewProvider != null;
        this.view = viewProvider;
    }

    public static Factory<VoicePresenter> create(MembersInjector<VoicePresenter> membersInjector,
                                                 Provider<Long> feedIdProvider,
                                                 Provider<String> uuidProvider,
                                                 Provider<MainService> wsApiProvider,
                                                 Provider<SceneService> httpApiProvider,
                                                 Provider<UserSession> settingsProvider,
                                                 Provider<VoiceContract.View2> viewProvider){
        return new ProvidePresenterFactory(membersInjector, feedIdProvider, uuidProvider, wsApiProvider, httpApiProvider, settingsProvider, viewProvider);
    }

    public VoicePresenter get() {
        // Arguments are evaluated left to right, so the id provider is called first; longValue()
        // unboxes it, and a null Long from that provider throws NullPointerException before any
        // other provider is asked.
        final VoicePresenter presenter = new VoicePresenter(did.get().longValue(), uuid.get(), wsApi.get(), httpApi.get(), settings.get(), view.get());
        // Injection runs after the constructor, so the constructor cannot depend on members the
        // injector sets; when the injector is VoicePresenterMembersInjector, this is where
        // registerListeners() gets called.
        presenterInjector.injectMembers(presenter);
        return presenter;
    }
}
