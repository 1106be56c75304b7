/*
 * Builds DoorLockPresenter instances from six providers: a Long id, a String uuid, a MainService,
 * a SceneService, a UserSession and a DoorLockFunctions.View2. The providers are only stored at
 * construction and are not called until get(). Each get() pulls one value from every provider,
 * passes them to the DoorLockPresenter constructor, then runs the members injector on the new
 * presenter before returning it. It follows the same construct-then-inject order as the voice
 * presenter factory.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DevicePresenterFactory implements Factory
{

    private final MembersInjector<DoorLockPresenter> presenterMembersInjector;
    /**
     * Named devId but filled from the feedIdProvider argument; it supplies the first constructor
     * argument of the presenter.
     */
    private final Provider<Long> devId;
    private final Provider<String> uuid;
    private final Provider<MainService> wsApi;
    private final Provider<SceneService> httpApi;
    private final Provider<UserSession> settings;
    private final Provider<DoorLockFunctions.View2> view;

    public DevicePresenterFactory(MembersInjector<DoorLockPresenter> membersInjector,
                                  Provider<Long> feedIdProvider,
                                  Provider<String> uuidProvider,
                                  Provider<MainService> wsApiProvider,
                                  Provider<SceneService> httpApiProvider,
                                  Provider<UserSession> settingsProvider,
                                  Provider<DoorLockFunctions.View2> viewProvider)
    {
        // These asserts run only when the JVM enables assertions; with them off, a null provider
        // is stored and fails only later, inside get().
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

    public static Factory<DoorLockPresenter> create(MembersInjector<DoorLockPresenter> membersInjector,
                                                   Provider<Long> feedIdProvider,
                                                   Provider<String> uuidProvider,
                                                   Provider<MainService> wsApiProvider,
                                                   Provider<SceneService> httpApiProvider,
                                                   Provider<UserSession> settingsProvider,
                                                   Provider<DoorLockFunctions.View2> viewProvider)
    {
        return new DevicePresenterFactory(membersInjector, feedIdProvider, uuidProvider, wsApiProvider, httpApiProvider, settingsProvider, viewProvider);
    }

    public DoorLockPresenter get()
    {
        // Arguments are evaluated left to right, so the id provider is called first; longValue()
        // unboxes it, and a null Long from that provider throws NullPointerException before any
        // other provider is asked.
        final DoorLockPresenter presenter = new DoorLockPresenter(devId.get().longValue(), uuid.get(), wsApi.get(), httpApi.get(), settings.get(), view.get());
        // Injection runs after the constructor, so the constructor cannot depend on members the
        // injector sets; when the injector is DevicePresenterMembersInjector, this is where
        // registerListeners() gets called.
        presenterMembersInjector.injectMembers(presenter);
        return presenter;
    }


}
