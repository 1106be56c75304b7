/*
 * Creates a new ControlCenterZigbeePresenter on each get(). The presenter takes six constructor
 * values drawn from the stored providers and then goes through the members injector. Construction
 * comes first and member injection second. With PresenterMembersInjector, the injection ends by
 * calling registerListeners, so listeners are registered only after the presenter holds all its
 * constructor dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

/**
 * This class is generated, do not modify.
 */
public final class PresenterFactory implements Factory<ControlCenterZigbeePresenter> {
    /**
     * Runs on each instance after construction. In ControlCenterZigbeeComponentImpl this is a
     * PresenterMembersInjector, which ends with registerListeners.
     */
    private final MembersInjector<ControlCenterZigbeePresenter> membersInjector;

    private final Provider<Long> idProvider;

    private final Provider<String> tokenProvider;

    private final Provider<MainService> deviceProvider;

    private final Provider<SceneService> deviceInfoProvider;

    private final Provider<UserSession> appProvider;

    private final Provider<AddRepeatWeekResultAction.CurtainView> settingsProvider;

    public PresenterFactory(MembersInjector<ControlCenterZigbeePresenter> membersInjector, Provider<Long> idProvider, Provider<String> tokenProvider, Provider<MainService> deviceProvider, Provider<SceneService> deviceInfoProvider, Provider<UserSession> appProvider, Provider<AddRepeatWeekResultAction.CurtainView> settingsProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider shows up as a
        // NullPointerException in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert idProvider != null;
        this.idProvider = idProvider;
        assert tokenProvider != null;
        this.tokenProvider = tokenProvider;
        assert deviceProvider != null;
        this.deviceProvider = deviceProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static Factory<ControlCenterZigbeePresenter> create(MembersInjector<ControlCenterZigbeePresenter> membersInjector, Provider<Long> idProvider, Provider<String> tokenProvider, Provider<MainService> deviceProvider, Provider<SceneService> deviceInfoProvider, Provider<UserSession> appProvider, Provider<AddRepeatWeekResultAction.CurtainView> settingsProvider) {
        return new PresenterFactory(membersInjector, idProvider, tokenProvider, deviceProvider, deviceInfoProvider, appProvider, settingsProvider);
    }

    @Override
    public ControlCenterZigbeePresenter get() {
        // The providers are called left to right, once each. If one throws, for example a
        // component adapter finding a null MainService, no presenter is created and the later
        // providers are not called.
        ControlCenterZigbeePresenter instance = new ControlCenterZigbeePresenter(idProvider.get(), tokenProvider.get(), deviceProvider.get(), deviceInfoProvider.get(), appProvider.get(), settingsProvider.get());
        // Injected members are set only after the constructor returns, so the constructor cannot
        // use them.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
