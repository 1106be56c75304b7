/*
 * Fills a BaseIrControlFragment for dependency injection in two steps. First the base injector
 * fills the members AppFragment declares, then a presenter is taken from the provider and set on
 * controller. create is a static factory that does the same as the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter that sends the remote's IR commands into a control screen.
 */
public final class IrControlInjector implements MembersInjector<BaseIrControlFragment> {
    private final MembersInjector<AppFragment> baseInjector;
    private final Provider<IrcDevPresenter> controllerProvider;

    public IrControlInjector(MembersInjector<AppFragment> baseInjector, Provider<IrcDevPresenter> controllerProvider) {
        this.baseInjector = baseInjector;
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<BaseIrControlFragment> create(MembersInjector<AppFragment> baseInjector, Provider<IrcDevPresenter> controllerProvider) {
        return new IrControlInjector(baseInjector, controllerProvider);
    }

    @Override
    public void injectMembers(BaseIrControlFragment instance) {
        // A null fragment fails at once with a clear message instead of failing inside the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        // get() is called on every injection; whether each fragment receives a fresh presenter
        // depends on how the provider is scoped.
        instance.controller = controllerProvider.get();
    }
}
