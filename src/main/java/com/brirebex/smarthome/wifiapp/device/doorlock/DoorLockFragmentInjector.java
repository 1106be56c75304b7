/*
 * Fills a DoorLockFragment's injected fields in two steps: it first runs the injector for the
 * AbstractDeviceTimerFragment supertype, then sets the fragment's presenter field from the
 * presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DoorLockFragmentInjector implements MembersInjector<DoorLockFragment> {
    private final MembersInjector<AbstractDeviceTimerFragment> baseProvider;
    private final Provider<DoorLockPresenter> presenterProvider;

    public DoorLockFragmentInjector(
            MembersInjector<AbstractDeviceTimerFragment> baseProvider,
            Provider<DoorLockPresenter> presenterProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and only fails with a NullPointerException once injectMembers uses it.
        assert baseProvider != null;
        this.baseProvider = baseProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DoorLockFragment> create(
            MembersInjector<AbstractDeviceTimerFragment> baseProvider,
            Provider<DoorLockPresenter> presenterProvider) {
        return new DoorLockFragmentInjector(baseProvider, presenterProvider);
    }

    @Override
    public void injectMembers(DoorLockFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before the presenter field. The presenter provider's get
        // is called once for each injection, so every injected fragment receives what the provider
        // returns at that moment.
        baseProvider.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }
}
