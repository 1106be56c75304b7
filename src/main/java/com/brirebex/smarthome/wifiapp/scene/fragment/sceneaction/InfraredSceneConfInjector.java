/*
 * Dagger members injector for InfraredSceneConfFragment. It first runs the base-class injector,
 * then sets the fragment's presenter from the provider. A null fragment throws
 * NullPointerException before anything is injected.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfraredSceneConfInjector implements MembersInjector<InfraredSceneConfFragment> {
    private final MembersInjector<BaseSceneActionFragment> baseMembersInjector;
    private final Provider<IrcDevPresenter> deviceControllerProvider;

    public InfraredSceneConfInjector(MembersInjector<BaseSceneActionFragment> baseMembersInjector, Provider<IrcDevPresenter> deviceControllerProvider) {
        // These asserts check only when assertions are enabled. Otherwise a null argument surfaces
        // later, in injectMembers.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert deviceControllerProvider != null;
        this.deviceControllerProvider = deviceControllerProvider;
    }

    @Override
    public void injectMembers(InfraredSceneConfFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited members are injected before the subclass field. The provider's get() is
            // called once per injection.
            this.baseMembersInjector.injectMembers(instance);
            instance.presenter = this.deviceControllerProvider.get();
        }
    }

    public static MembersInjector<InfraredSceneConfFragment> create(MembersInjector<BaseSceneActionFragment> baseMembersInjector, Provider<IrcDevPresenter> deviceControllerProvider) {
        return new InfraredSceneConfInjector(baseMembersInjector, deviceControllerProvider);
    }
}
