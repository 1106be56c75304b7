/*
 * Dagger members injector for BaseIrMatchFragment. It first runs the MatchBaseFragment injector
 * and then assigns irControlClient from the presenter provider. The constructor only stores the
 * two collaborators, and the provider's get is called again on every injectMembers call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MatchFragmentInjector implements MembersInjector<BaseIrMatchFragment> {
    private final MembersInjector<MatchBaseFragment> baseInjector;
    private final Provider<IrcDevPresenter> meldaDorProvider;

    public MatchFragmentInjector(MembersInjector<MatchBaseFragment> baseInjector, Provider<IrcDevPresenter> meldaDorProvider) {
        // These asserts run only when the JVM has assertions enabled.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert meldaDorProvider != null;
        this.meldaDorProvider = meldaDorProvider;
    }

    public static MembersInjector<BaseIrMatchFragment> create(MembersInjector<MatchBaseFragment> baseInjector, Provider<IrcDevPresenter> meldaDorProvider) {
        return new MatchFragmentInjector(baseInjector, meldaDorProvider);
    }

    @Override
    public void injectMembers(BaseIrMatchFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first, so the subclass field is set last.
        this.baseInjector.injectMembers(instance);
        instance.irControlClient = this.meldaDorProvider.get();
    }
}
