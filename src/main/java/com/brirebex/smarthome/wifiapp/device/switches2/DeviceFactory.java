/*
 * Creates a Switches2Presenter by pulling each constructor argument from its provider at the
 * moment of the call. It then runs the members injector on the new instance before returning it.
 * create is the static entry point, and get simply delegates to provide. The null checks in the
 * constructor are Java assert statements, so they only run when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class DeviceFactory implements Factory {
    private final MembersInjector<Switches2Presenter> membersInjector;
    private final Provider<Long> deviceId;
    private final Provider<String> deviceName;
    /**
     * Supplies the MainService argument.
     */
    private final Provider<MainService> brandProvider;
    /**
     * Supplies the SceneService argument.
     */
    private final Provider<SceneService> cmdProvider;
    /**
     * Supplies the UserSession argument.
     */
    private final Provider<UserSession> modelProvider;
    /**
     * Supplies the view argument.
     */
    private final Provider<Switches2Contract.View2> settingsProvider;

    public DeviceFactory(MembersInjector<Switches2Presenter> membersInjector,
                         Provider<Long> deviceId,
                         Provider<String> deviceName,
                         Provider<MainService> brandProvider,
                         Provider<SceneService> cmdProvider,
                         Provider<UserSession> modelProvider,
                         Provider<Switches2Contract.View2> settingsProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert deviceId != null;
        this.deviceId = deviceId;
        assert deviceName != null;
        this.deviceName = deviceName;
        assert brandProvider != null;
        this.brandProvider = brandProvider;
        assert cmdProvider != null;
        this.cmdProvider = cmdProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static Factory<Switches2Presenter> create(MembersInjector<Switches2Presenter> membersInjector,
                                                     Provider<Long> deviceId,
                                                     Provider<String> deviceName,
                                                     Provider<MainService> brandProvider,
                                                     Provider<SceneService> cmdProvider,
                                                     Provider<UserSession> modelProvider,
                                                     Provider<Switches2Contract.View2> settingsProvider) {
        return new DeviceFactory(membersInjector, deviceId, deviceName, brandProvider,
                cmdProvider, modelProvider, settingsProvider);
    }

    public Switches2Presenter provide() {
        // Calls every provider on each invocation and caches nothing, in the order id, name,
        // MainService, SceneService, UserSession, view.
        Switches2Presenter instance = new Switches2Presenter(deviceId.get(),
                deviceName.get(),
                brandProvider.get(),
                cmdProvider.get(),
                modelProvider.get(),
                settingsProvider.get());
        // Members are injected only after construction, so injection sees the constructor values
        // already set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    @Override
    public Object get() {
        return provide();
    }
}
