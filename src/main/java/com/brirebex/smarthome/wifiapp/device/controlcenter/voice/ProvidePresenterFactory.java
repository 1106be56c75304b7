package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;

/**
 * Creates a new VoicePresenter on every get(). b() only delegates to get().
 */
public final class ProvidePresenterFactory implements a.a.a_2 {
    private final MembersInjector<VoicePresenter> presenterInjector;
    private final b.a.a_2<Long> did;
    private final b.a.a_2<String> uuid;
    private final b.a.a_2<MainService> wsApi;
    private final b.a.a_2<SceneService> httpApi;
    private final b.a.a_2<UserSession> settings;
    private final b.a.a_2<VoiceContract.View2> view;

    public ProvidePresenterFactory(MembersInjector<VoicePresenter> membersInjector,
                                   b.a.a_2<Long> feedIdProvider,
                                   b.a.a_2<String> uuidProvider,
                                   b.a.a_2<MainService> wsApiProvider,
                                   b.a.a_2<SceneService> httpApiProvider,
                                   b.a.a_2<UserSession> settingsProvider,
                                   b.a.a_2<VoiceContract.View2> viewProvider) {
        // These asserts run only when assertions are enabled. Without them, a null provider
        // surfaces as a NullPointerException in get().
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

    public static a.a.a_2<VoicePresenter> create(MembersInjector<VoicePresenter> membersInjector,
                                                 b.a.a_2<Long> feedIdProvider,
                                                 b.a.a_2<String> uuidProvider,
                                                 b.a.a_2<MainService> wsApiProvider,
                                                 b.a.a_2<SceneService> httpApiProvider,
                                                 b.a.a_2<UserSession> settingsProvider,
                                                 b.a.a_2<VoiceContract.View2> viewProvider){
        return new ProvidePresenterFactory(membersInjector, feedIdProvider, uuidProvider, wsApiProvider, httpApiProvider, settingsProvider, viewProvider);
    }

    public VoicePresenter get() {
        // Providers are read left to right. If any one throws, construction stops before the
        // injector runs.
        final VoicePresenter presenter = new VoicePresenter(did.b().longValue(), uuid.b(), wsApi.b(), httpApi.b(), settings.b(), view.b());
        // With the injector wired in DaggerVoiceComponent, registerListeners runs inside this
        // call, so the returned presenter already has its listeners.
        presenterInjector.injectMembers(presenter);
        return presenter;
    }

    @Override
    public Object b() {
        return get();
    }
}
