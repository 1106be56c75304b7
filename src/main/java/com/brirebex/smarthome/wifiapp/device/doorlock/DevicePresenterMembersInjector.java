package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class DevicePresenterMembersInjector implements a.a_2<DoorLockPresenter>
{
    private final a.a_2<DevicePresenter> baseInjector;

    public DevicePresenterMembersInjector(a.a_2<DevicePresenter> baseInjector)
    {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
    }

    public static a.a_2<DoorLockPresenter> create(a.a_2<DevicePresenter> memberInjector)
    {
        return new DevicePresenterMembersInjector(memberInjector);
    }

    @Override
    public void a(DoorLockPresenter instance)
    {
        // Rejects null here rather than passing it on to the base injector.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base injection runs first, and registerListeners runs only after it.
        baseInjector.a(instance);
        instance.registerListeners();
    }


}
