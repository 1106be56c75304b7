/*
 * Supplies the music-play view to VelleDexPresenter2 by calling PlayPresenterModule.getDevice on
 * every get(). That method returns the view the module was constructed with.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Factory;

public final class DevicePresenterFactory implements Factory<MusicPlayContract.MusicPlayViewContract> {
    private final PlayPresenterModule module;

    public DevicePresenterFactory(PlayPresenterModule module) {

        assert module != null;
        this.module = module;
    }

    public static Factory<MusicPlayContract.MusicPlayViewContract> create(PlayPresenterModule module) {
        return new DevicePresenterFactory(module);
    }

    @Override
    public MusicPlayContract.MusicPlayViewContract get() {
        return provideDevice();
    }

    public MusicPlayContract.MusicPlayViewContract provideDevice() {
        // A null view throws NullPointerException only when get() runs. A module built with a null
        // view therefore fails at presenter creation, not at component build.
        MusicPlayContract.MusicPlayViewContract provided = module.getDevice();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
