/*
 * Fills a VoiceFragment's injected members in two steps. The AbstractDeviceTimerFragment injector
 * handles the inherited fields first. The fragment's presenter field is then taken from a
 * VoicePresenter provider. Both collaborators are fixed at construction.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoiceFragmentMembersInjector implements MembersInjector<VoiceFragment> {
    private final MembersInjector<AbstractDeviceTimerFragment> baseFragmentMembersInjector;
    private final Provider<VoicePresenter> mVoicePresenterProvider;

    public VoiceFragmentMembersInjector(MembersInjector<AbstractDeviceTimerFragment> baseFragmentMembersInjector,
                                          Provider<VoicePresenter> mVoicePresenterProvider) {
        assert baseFragmentMembersInjector != null;
        this.baseFragmentMembersInjector = baseFragmentMembersInjector;
        assert mVoicePresenterProvider != null;
        this.mVoicePresenterProvider = mVoicePresenterProvider;
    }

    public static MembersInjector<VoiceFragment> create(
            MembersInjector<AbstractDeviceTimerFragment> baseFragmentMembersInjector,
            Provider<VoicePresenter> mVoicePresenterProvider) {
        return new VoiceFragmentMembersInjector(baseFragmentMembersInjector, mVoicePresenterProvider);
    }

    @Override
    public void injectMembers(VoiceFragment instance) {
        // Null is rejected before either step, so neither the base injector nor the provider is
        // ever reached for a null fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are filled before the subclass field, in the same order as construction.
        // Each call asks the provider again, so with ProvidePresenterFactory behind it every
        // injection gets a new presenter.
        baseFragmentMembersInjector.injectMembers(instance);
        instance.presenter = mVoicePresenterProvider.get();
    }
}
