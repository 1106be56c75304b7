package com.brirebex.smarthome.wifiapp.device.velledex;

/**
 * Supplies the module's device id, boxed to Long; the module is read again on every b() call.
 */
public final class DeviceIdFactory implements a.a.a_2<Long> {
    private final PlayPresenterModule module;

    public DeviceIdFactory(PlayPresenterModule module) {

        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<Long> create(PlayPresenterModule module) {
        return new DeviceIdFactory(module);
    }

    @Override
    public Long b() {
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
