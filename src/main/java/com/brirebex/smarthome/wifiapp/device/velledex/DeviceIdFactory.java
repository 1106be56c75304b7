package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Factory;

/**
 * Supplies the module's device id, boxed to Long; the module is read again on every get() call.
 */
public final class DeviceIdFactory implements Factory<Long> {
    private final PlayPresenterModule module;

    public DeviceIdFactory(PlayPresenterModule module) {

        assert module != null;
        this.module = module;
    }

    public static Factory<Long> create(PlayPresenterModule module) {
        return new DeviceIdFactory(module);
    }

    @Override
    public Long get() {
        return provideDeviceId();
    }

    public Long provideDeviceId() {
        Long provided = module.getDeviceId();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
