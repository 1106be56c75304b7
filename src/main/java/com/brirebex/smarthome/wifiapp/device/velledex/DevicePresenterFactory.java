package com.brirebex.smarthome.wifiapp.device.velledex;

public final class DevicePresenterFactory implements a.a.a_2<VelleDexPlayContract.VelleDexPlayView> {
    private final PlayPresenterModule module;

    public DevicePresenterFactory(PlayPresenterModule module) {

        // Checked only when assertions are enabled; otherwise a null module is stored and fails on
        // first use.
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<VelleDexPlayContract.VelleDexPlayView> create(PlayPresenterModule module) {
        return new DevicePresenterFactory(module);
    }

    @Override
    public VelleDexPlayContract.VelleDexPlayView b() {
        return provideDevice();
    }

    /**
     * A module without a view throws here, so the missing view shows up while the presenter is
     * being built.
     */
    public VelleDexPlayContract.VelleDexPlayView provideDevice() {
        VelleDexPlayContract.VelleDexPlayView provided = module.getDevice();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
