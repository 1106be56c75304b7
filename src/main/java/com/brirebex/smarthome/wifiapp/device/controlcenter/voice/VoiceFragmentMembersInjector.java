package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

/**
 * Injects the AbstractDeviceTimerFragment members first, then VoiceFragment.presenter.
 */
public final class VoiceFragmentMembersInjector implements a.a_2<VoiceFragment> {
    private final a.a_2<AbstractDeviceTimerFragment> baseFragmentMembersInjector;
    private final b.a.a_2<VoicePresenter> mVoicePresenterProvider;

    public VoiceFragmentMembersInjector(a.a_2<AbstractDeviceTimerFragment> baseFragmentMembersInjector,
                                          b.a.a_2<VoicePresenter> mVoicePresenterProvider) {
        assert baseFragmentMembersInjector != null;
        this.baseFragmentMembersInjector = baseFragmentMembersInjector;
        assert mVoicePresenterProvider != null;
        this.mVoicePresenterProvider = mVoicePresenterProvider;
    }

    public static a.a_2<VoiceFragment> create(
            a.a_2<AbstractDeviceTimerFragment> baseFragmentMembersInjector,
            b.a.a_2<VoicePresenter> mVoicePresenterProvider) {
        return new VoiceFragmentMembersInjector(baseFragmentMembersInjector, mVoicePresenterProvider);
    }

    @Override
    public void a(VoiceFragment instance) {
        // Null is rejected before any injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider builds a new presenter on every call, so injecting twice replaces the
        // earlier presenter.
        baseFragmentMembersInjector.a(instance);
        instance.presenter = mVoicePresenterProvider.b();
    }
}
