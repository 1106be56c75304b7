package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

public final class DoorLockFragmentInjector implements a.a_2<DoorLockFragment> {
    private final a.a_2<AbstractDeviceTimerFragment> baseProvider;
    private final b.a.a_2<DoorLockPresenter> presenterProvider;

    public DoorLockFragmentInjector(
            a.a_2<AbstractDeviceTimerFragment> baseProvider,
            b.a.a_2<DoorLockPresenter> presenterProvider) {
        assert baseProvider != null;
        this.baseProvider = baseProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<DoorLockFragment> create(
            a.a_2<AbstractDeviceTimerFragment> baseProvider,
            b.a.a_2<DoorLockPresenter> presenterProvider) {
        return new DoorLockFragmentInjector(baseProvider, presenterProvider);
    }

    @Override
    public void a(DoorLockFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseProvider.a(instance);
        instance.presenter = presenterProvider.b();
    }
}
