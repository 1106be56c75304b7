/*
 * Finishes a ControlCenterZigbeePresenter after construction. It first applies the injection for
 * its DevicePresenter supertype, then calls registerListeners on the instance.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.MembersInjector;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * This class is generated, do not modify.
 */
public final class PresenterMembersInjector implements MembersInjector<ControlCenterZigbeePresenter> {
    private final MembersInjector<DevicePresenter> deviceInjector;

    public PresenterMembersInjector(MembersInjector<DevicePresenter> deviceInjector) {
        assert deviceInjector != null;
        this.deviceInjector = deviceInjector;
    }

    public static MembersInjector<ControlCenterZigbeePresenter> create(MembersInjector<DevicePresenter> deviceInjector) {
        return new PresenterMembersInjector(deviceInjector);
    }

    @Override
    public void injectMembers(ControlCenterZigbeePresenter instance) {
        // Rejects null explicitly so the failure carries a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype members are set before registerListeners runs, so that call already sees
        // them.
        deviceInjector.injectMembers(instance);
        instance.registerListeners();
    }
}
