package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;

/**
 * Builds a new DoorLockPresenter on every get() call. Nothing is cached, so two calls give two
 * separate presenters.
 */
public final class DevicePresenterFactory implements a.a.a_2
{

    private final MembersInjector<DoorLockPresenter> presenterMembersInjector;
    private final b.a.a_2<Long> devId;
    private final b.a.a_2<String> uuid;
    private final b.a.a_2<MainService> wsApi;
    private final b.a.a_2<SceneService> httpApi;
    private final b.a.a_2<UserSession> settings;
    private final b.a.a_2<DoorLockFunctions.View2> view;

    public DevicePresenterFactory(MembersInjector<DoorLockPresenter> membersInjector,
                                  b.a.a_2<Long> feedIdProvider,
                                  b.a.a_2<String> uuidProvider,
                                  b.a.a_2<MainService> wsApiProvider,
                                  b.a.a_2<SceneService> httpApiProvider,
                                  b.a.a_2<UserSession> settingsProvider,
                                  b.a.a_2<DoorLockFunctions.View2> viewProvider)
    {
        // assert only runs when assertions are enabled. Otherwise a null provider is stored here
        // and fails later, inside get().
        assert membersInjector != null;
        this.presenterMembersInjector = membersInjector;
        assert feedIdProvider != null;
        this.devId = feedIdProvider;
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

    public static a.a.a_2<DoorLockPresenter> create(MembersInjector<DoorLockPresenter> membersInjector,
                                                   b.a.a_2<Long> feedIdProvider,
                                                   b.a.a_2<String> uuidProvider,
                                                   b.a.a_2<MainService> wsApiProvider,
                                                   b.a.a_2<SceneService> httpApiProvider,
                                                   b.a.a_2<UserSession> settingsProvider,
                                                   b.a.a_2<DoorLockFunctions.View2> viewProvider)
    {
        return new DevicePresenterFactory(membersInjector, feedIdProvider, uuidProvider, wsApiProvider, httpApiProvider, settingsProvider, viewProvider);
    }

    /**
     * All six providers are read on each call, in constructor-argument order. A null device id
     * fails at longValue() before the presenter is constructed.
     */
    public DoorLockPresenter get()
    {
        final DoorLockPresenter presenter = new DoorLockPresenter(devId.b().longValue(), uuid.b(), wsApi.b(), httpApi.b(), settings.b(), view.b());
        // The presenter goes through the members injector before it is returned, so callers only
        // ever get it after that step.
        presenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    @Override
    public Object b()
    {
        return get();
    }


}
