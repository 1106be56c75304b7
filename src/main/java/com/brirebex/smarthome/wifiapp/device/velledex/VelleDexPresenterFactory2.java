/*
 * Creates VelleDexPresenter objects for dependency injection. Provider values go to the
 * constructor in this order: time, string, cached API service, Gson service, session manager,
 * view. Member injection then runs on the finished object.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import app.di.SessionManager;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract.ContractView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new VelleDexPresenter on every get() and caches nothing. Each call therefore queries
 * every provider once more.
 */
public final class VelleDexPresenterFactory2 implements Factory<VelleDexPresenter> {
    private final Provider<SessionManager> appProvider;
    private final Provider<RxFromCachedApiService> deviceProvider;
    private final MembersInjector<VelleDexPresenter> presenterInjector;
    /**
     * Its value becomes the presenter's second constructor argument.
     */
    private final Provider<String> stringProvider;
    private final Provider<RxGsonCachedApiService> serviceProvider;
    /**
     * Supplies the first constructor argument. It is unboxed, so a null Long throws
     * NullPointerException in get.
     */
    private final Provider<Long> timeProvider;
    private final Provider<ContractView> viewProvider;

    public VelleDexPresenterFactory2(MembersInjector<VelleDexPresenter> presenterInjector, Provider<Long> timeProvider, Provider<String> stringProvider, Provider<RxFromCachedApiService> deviceProvider, Provider<RxGsonCachedApiService> serviceProvider, Provider<SessionManager> appProvider, Provider<ContractView> viewProvider) {
        // Each assert guards its argument only when assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert timeProvider != null;
        this.timeProvider = timeProvider;
        assert stringProvider != null;
        this.stringProvider = stringProvider;
        assert deviceProvider != null;
        this.deviceProvider = deviceProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public VelleDexPresenter get() {
        // Java evaluates arguments left to right, so the providers are called in argument order
        // and any side effect of one happens before the next.
        VelleDexPresenter velleDexPresenter = new VelleDexPresenter(this.timeProvider.get().longValue(), this.stringProvider.get(), this.deviceProvider.get(), this.serviceProvider.get(), this.appProvider.get(), this.viewProvider.get());
        // Injection comes after construction, so the fields it sets are still unset while the
        // constructor runs. The same presenter object is then returned.
        this.presenterInjector.injectMembers(velleDexPresenter);
        return velleDexPresenter;
    }

    public static Factory<VelleDexPresenter> of(MembersInjector<VelleDexPresenter> presenterInjector, Provider<Long> timeProvider, Provider<String> stringProvider, Provider<RxFromCachedApiService> deviceProvider, Provider<RxGsonCachedApiService> serviceProvider, Provider<SessionManager> appProvider, Provider<ContractView> viewProvider) {
        return new VelleDexPresenterFactory2(presenterInjector, timeProvider, stringProvider, deviceProvider, serviceProvider, appProvider, viewProvider);
    }
}
