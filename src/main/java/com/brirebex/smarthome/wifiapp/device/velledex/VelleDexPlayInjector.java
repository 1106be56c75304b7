/*
 * Injects a VelleDexPlayActivity: BaseActivity members go in first, then its presenter field is
 * set from a VelleDexPresenter2 provider.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VelleDexPlayInjector implements MembersInjector<VelleDexPlayActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<VelleDexPresenter2> presenterProvider;

    public VelleDexPlayInjector(MembersInjector<BaseActivity> membersInjector, Provider<VelleDexPresenter2> provider) {
        // Assertions run only when enabled, so a null argument can pass construction and fail
        // later during injection.
        assert membersInjector != null;
        this.baseInjector = membersInjector;
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static MembersInjector<VelleDexPlayActivity> of(MembersInjector<BaseActivity> membersInjector, Provider<VelleDexPresenter2> provider) {
        return new VelleDexPlayInjector(membersInjector, provider);
    }

    @Override
    public void injectMembers(VelleDexPlayActivity velleDexPlayActivity) {
        if (velleDexPlayActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members go in before the presenter. The provider is asked once per call, so
        // separate injections get separate instances if the provider creates new ones.
        this.baseInjector.injectMembers(velleDexPlayActivity);
        velleDexPlayActivity.presenter = this.presenterProvider.get();
    }
}
