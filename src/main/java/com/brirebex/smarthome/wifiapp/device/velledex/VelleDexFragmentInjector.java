/*
 * Injects a VelleDexFragment in two steps: it runs the DeviceFragment injector on it, then sets
 * its presenter field from a provider. The static of method builds an injector from those two
 * pieces.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VelleDexFragmentInjector implements MembersInjector<VelleDexFragment> {
    private final MembersInjector<DeviceFragment> fragmentInjector;
    private final Provider<VelleDexPresenter> presenterProvider;

    public VelleDexFragmentInjector(MembersInjector<DeviceFragment> membersInjector, Provider<VelleDexPresenter> provider) {
        // These asserts check only when assertions are enabled. Otherwise a null argument is
        // stored and fails at the first injectMembers call.
        assert membersInjector != null;
        this.fragmentInjector = membersInjector;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static MembersInjector<VelleDexFragment> of(MembersInjector<DeviceFragment> membersInjector, Provider<VelleDexPresenter> provider) {
        return new VelleDexFragmentInjector(membersInjector, provider);
    }

    @Override
    public void injectMembers(VelleDexFragment velleDexFragment) {
        // A null fragment is rejected before either step runs, so nothing is left half injected.
        if (velleDexFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DeviceFragment members go in first, then the presenter. The provider is
        // asked once per injection, so the fragment keeps whatever instance it returned at that
        // moment.
        this.fragmentInjector.injectMembers(velleDexFragment);
        velleDexFragment.presenter = this.presenterProvider.get();
    }
}
