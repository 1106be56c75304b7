package com.brirebex.smarthome.wifiapp.device.velledex;

public final class DeviceNameFactory implements a.a.a_2<String> {
    private final PlayPresenterModule module;

    public DeviceNameFactory(PlayPresenterModule module) {

        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<String> create(PlayPresenterModule module) {
        return new DeviceNameFactory(module);
    }

    @Override
    public String b() {
        return provideDeviceName();
    }

    /**
     * Hands out the module's deviceKey as the device name; a null key throws here instead of
     * reaching the presenter.
     */
    public String provideDeviceName() {
        String provided = module.getDeviceName();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
