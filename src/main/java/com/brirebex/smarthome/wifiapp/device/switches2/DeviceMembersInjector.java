/*
 * Injects Switches2Presenter in two steps: first the DevicePresenter members through the base
 * injector, then onInjected, so that hook runs after the inherited members are set.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.MembersInjector;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class DeviceMembersInjector implements MembersInjector<Switches2Presenter> {
    private final MembersInjector<DevicePresenter> baseInjector;

    public DeviceMembersInjector(MembersInjector<DevicePresenter> baseInjector) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
    }

    public static MembersInjector<Switches2Presenter> create(MembersInjector<DevicePresenter> baseInjector) {
        return new DeviceMembersInjector(baseInjector);
    }

    @Override
    public void injectMembers(Switches2Presenter instance) {
        if (instance == null) {
            // Fails fast instead of passing null to the base injector.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        instance.onInjected();
    }
}
