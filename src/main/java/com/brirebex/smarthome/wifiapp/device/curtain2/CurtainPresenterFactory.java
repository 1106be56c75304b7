/*
 * Builds curtain2 CurtainPresenter instances for dependency injection. get() takes one value from
 * each of six providers and passes them to the presenter constructor. It then hands the new object
 * to the members injector before returning it. The providers are queried on every get(), so each
 * presenter receives whatever they yield at that moment. create() is only a static route to the
 * constructor.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurtainPresenterFactory implements Factory<CurtainPresenter> {
    /**
     * Applied to each new presenter after construction; despite its name it is a members injector,
     * not a provider.
     */
    private final MembersInjector<CurtainPresenter> curtainPresenterProvider;

    private final Provider<Long> feedIdProvider;

    private final Provider<String> uuidProvider;

    private final Provider<MainService> deviceModelProvider;

    private final Provider<SceneService> commandModelProvider;

    private final Provider<UserSession> userProvider;

    private final Provider<CurtainContract.View> curtainViewProvider;

    public CurtainPresenterFactory(
            MembersInjector<CurtainPresenter> curtainPresenterProvider,
            Provider<Long> feedIdProvider,
            Provider<String> uuidProvider,
            Provider<MainService> deviceModelProvider,
            Provider<SceneService> commandModelProvider,
            Provider<UserSession> userProvider,
            Provider<CurtainContract.View> curtainViewProvider) {
        // Asserts fire only when the JVM runs with assertions enabled, so a null argument
        // otherwise passes here and fails later inside get().
        assert curtainPresenterProvider != null;
        this.curtainPresenterProvider = curtainPresenterProvider;
        assert feedIdProvider != null;
        this.feedIdProvider = feedIdProvider;
        assert uuidProvider != null;
        this.uuidProvider = uuidProvider;
        assert deviceModelProvider != null;
        this.deviceModelProvider = deviceModelProvider;
        assert commandModelProvider != null;
        this.commandModelProvider = commandModelProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert curtainViewProvider != null;
        this.curtainViewProvider = curtainViewProvider;
    }

    @Override
    public CurtainPresenter get() {
        CurtainPresenter instance =
            new CurtainPresenter(
            		feedIdProvider.get().longValue(),
                    uuidProvider.get(),
                    deviceModelProvider.get(),
                    commandModelProvider.get(),
                    userProvider.get(),
                    curtainViewProvider.get());
        
        // Injection must follow construction and come before the return, so callers never receive
        // a presenter whose injected members are still unset.
        curtainPresenterProvider.injectMembers(instance);
        return instance;
    }

    public static Factory<CurtainPresenter> create(
            MembersInjector<CurtainPresenter> curtainPresenterProvider,
            Provider<Long> feedIdProvider,
            Provider<String> uuidProvider,
            Provider<MainService> deviceModelProvider,
            Provider<SceneService> commandModelProvider,
            Provider<UserSession> userProvider,
            Provider<CurtainContract.View> curtainViewProvider) {
        return new CurtainPresenterFactory(
        		curtainPresenterProvider,
        		feedIdProvider,
                uuidProvider,
                deviceModelProvider,
                commandModelProvider,
                userProvider,
                curtainViewProvider);
    }
}
