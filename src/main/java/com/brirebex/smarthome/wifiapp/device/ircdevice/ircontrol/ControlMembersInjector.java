/*
 * Dagger members injector for BaseIrControlFragment. injectMembers first runs the AppFragment
 * injector for inherited fields, then sets the fragment's controller from a get() on the
 * IrcDevPresenter provider. A null fragment throws NullPointerException before anything is
 * injected. Null constructor arguments are caught only by the assertions, which run only when
 * assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ControlMembersInjector implements MembersInjector<BaseIrControlFragment> {
    private final MembersInjector<AppFragment> baseInjector;
    private final Provider<IrcDevPresenter> ircManagerProvider;

    public ControlMembersInjector(
            MembersInjector<AppFragment> baseInjector, Provider<IrcDevPresenter> ircManagerProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert ircManagerProvider != null;
        this.ircManagerProvider = ircManagerProvider;
    }

    @Override
    public void injectMembers(BaseIrControlFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before the subclass field, following superclass-to-subclass
        // injection order.
        baseInjector.injectMembers(instance);
        instance.controller = ircManagerProvider.get();
    }

    public static MembersInjector<BaseIrControlFragment> create(
            MembersInjector<AppFragment> baseInjector, Provider<IrcDevPresenter> ircManagerProvider) {
        return new ControlMembersInjector(baseInjector, ircManagerProvider);
    }
}
