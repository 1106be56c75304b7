/*
 * Finishes a freshly built VelleDexPresenter2. injectMembers first runs the DevicePresenter
 * injector on it, then calls registerListeners. DaggerVelleDexComponent supplies
 * MembersInjectors.noOp() as that inner injector, so in this graph registerListeners is the step
 * that does work.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import dagger.MembersInjector;

public final class VelleDexMembersInjector implements MembersInjector<VelleDexPresenter2> {
    private final MembersInjector<DevicePresenter> devicePresenterMembersInjector;

    public VelleDexMembersInjector(
            MembersInjector<DevicePresenter> devicePresenterMembersInjector) {

        assert devicePresenterMembersInjector != null;
        this.devicePresenterMembersInjector = devicePresenterMembersInjector;
    }

    public static MembersInjector<VelleDexPresenter2> create(
            MembersInjector<DevicePresenter> devicePresenterMembersInjector) {
        return new VelleDexMembersInjector(devicePresenterMembersInjector);
    }

    @Override
    public void injectMembers(VelleDexPresenter2 instance) {
        // A null presenter is rejected before either step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs before registerListeners, so listeners are registered on an instance whose
        // inherited members are already injected.
        devicePresenterMembersInjector.injectMembers(instance);
        instance.registerListeners();
    }
}
