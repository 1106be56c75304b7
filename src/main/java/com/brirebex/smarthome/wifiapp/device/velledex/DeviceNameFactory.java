/*
 * Supplies the device name by calling PlayPresenterModule.getDeviceName on every get(). That
 * method returns the device key passed to the module's constructor.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Factory;

public final class DeviceNameFactory implements Factory<String> {
    private final PlayPresenterModule module;

    public DeviceNameFactory(PlayPresenterModule module) {

        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(PlayPresenterModule module) {
        return new DeviceNameFactory(module);
    }

    @Override
    public String get() {
        return provideDeviceName();
    }

    public String provideDeviceName() {
        String provided = module.getDeviceName();
        // A null key is rejected here when get() runs, not when the factory is created.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
