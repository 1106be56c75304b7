/*
 * Fills a CurtainFragment's injected members: superclass members first, through the supertype
 * injector, then the presenter field from the provider. A null instance throws
 * NullPointerException before anything is injected.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

public final class CurtainFragmentInjector
        implements MembersInjector<CurtainFragment> {
    private final MembersInjector<AbstractDeviceTimerFragment> supertypeInjector;
    private final Provider<CurtainPresenter> presenterProvider;

    public CurtainFragmentInjector(
            MembersInjector<AbstractDeviceTimerFragment> supertypeInjector,
            Provider<CurtainPresenter> presenterProvider) {
        // These null checks are assert statements, so they run only when Java assertions are
        // enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CurtainFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked on every injectMembers call, and the field takes whatever it
        // returns at that moment.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<CurtainFragment> create(
            MembersInjector<AbstractDeviceTimerFragment> supertypeInjector,
            Provider<CurtainPresenter> presenterProvider) {
        return new CurtainFragmentInjector(supertypeInjector, presenterProvider);
    }
}
