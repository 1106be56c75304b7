package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class VelleDexPresenterInjector implements MembersInjector<VelleDexPresenter> {
    private final MembersInjector<DevicePresenter> deviceInjector;

    public VelleDexPresenterInjector(MembersInjector<DevicePresenter> membersInjector) {
        assert membersInjector != null;
        this.deviceInjector = membersInjector;
    }

    public static MembersInjector<VelleDexPresenter> of(MembersInjector<DevicePresenter> membersInjector) {
        return new VelleDexPresenterInjector(membersInjector);
    }

    @Override
    public void injectMembers(VelleDexPresenter velleDexPresenter) {
        if (velleDexPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base DevicePresenter members are injected first, so setupListeners runs with them in
        // place. Swapping these two calls would register listeners before injection.
        this.deviceInjector.injectMembers(velleDexPresenter);
        velleDexPresenter.setupListeners();
    }
}
