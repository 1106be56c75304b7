/*
 * Injects a Switches2Fragment in two steps: it runs the superclass injector on the fragment as an
 * AbstractDeviceTimerFragment, then assigns the fragment's switches2Presenter field from the
 * presenter provider. Switches2Component builds it over a no-op super injector, so the presenter
 * assignment is the only effect there.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

public final class Switches2FragmentMembersInjector implements MembersInjector<Switches2Fragment> {
    private final MembersInjector<AbstractDeviceTimerFragment> superInjector;
    private final Provider<Switches2Presenter> presenterProvider;

    /**
     * Null arguments are caught only when assertions are enabled; otherwise a null fails later
     * inside injectMembers.
     */
    public Switches2FragmentMembersInjector(MembersInjector<AbstractDeviceTimerFragment> superInjector, Provider<Switches2Presenter> presenterProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Switches2Fragment> create(
            MembersInjector<AbstractDeviceTimerFragment> superInjector,
            Provider<Switches2Presenter> presenterProvider) {
        return new Switches2FragmentMembersInjector(superInjector, presenterProvider);
    }

    @Override
    public void injectMembers(Switches2Fragment instance) {
        // A null fragment is rejected before either injector step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, then the presenter, taking one provider get() per
        // call.
        superInjector.injectMembers(instance);
        instance.switches2Presenter = presenterProvider.get();
    }
}
