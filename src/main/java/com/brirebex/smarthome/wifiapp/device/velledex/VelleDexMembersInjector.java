package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class VelleDexMembersInjector implements a.a_2<VelleDexPresenter2> {
    private final a.a_2<DevicePresenter> devicePresenterMembersInjector;

    public VelleDexMembersInjector(
            a.a_2<DevicePresenter> devicePresenterMembersInjector) {

        assert devicePresenterMembersInjector != null;
        this.devicePresenterMembersInjector = devicePresenterMembersInjector;
    }

    public static a.a_2<VelleDexPresenter2> create(
            a.a_2<DevicePresenter> devicePresenterMembersInjector) {
        return new VelleDexMembersInjector(devicePresenterMembersInjector);
    }

    @Override
    public void a(VelleDexPresenter2 instance) {
        // A null instance is rejected before any member is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before registerListeners runs, so listeners are
        // registered only on a fully injected instance.
        devicePresenterMembersInjector.a(instance);
        instance.registerListeners();
    }
}
