/*
 * Completes a DoorLockPresenter after construction. It first applies the DevicePresenter injector
 * to the inherited members, then calls registerListeners() on the instance.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import dagger.MembersInjector;

public final class DevicePresenterMembersInjector implements MembersInjector<DoorLockPresenter>
{
    private final MembersInjector<DevicePresenter> baseInjector;

    public DevicePresenterMembersInjector(MembersInjector<DevicePresenter> baseInjector)
    {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
    }

    public static MembersInjector<DoorLockPresenter> create(MembersInjector<DevicePresenter> memberInjector)
    {
        return new DevicePresenterMembersInjector(memberInjector);
    }

    @Override
    public void injectMembers(DoorLockPresenter instance)
    {
        // Null is rejected before either step, so neither the base injector nor
        // registerListeners() is reached for a missing presenter.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injection runs first, so the inherited members are already set by the time
        // registerListeners() runs on the instance.
        baseInjector.injectMembers(instance);
        instance.registerListeners();
    }


}
