/*
 * Dagger factory that boxes the device id stored in an IrcModule and supplies it as a Long on each
 * get call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import dagger.internal.Factory;

public final class DeviceIdProvider implements Factory<Long> {
    private final IrcModule holder;

    public DeviceIdProvider(IrcModule holder) {
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public Long get() {
        return provideDeviceId();
    }

    public static Factory<Long> create(IrcModule module) {
        return new DeviceIdProvider(module);
    }

    public Long provideDeviceId() {
        // Boxes the module's primitive long; a module made with the one-argument IrcModule
        // constructor yields 0 here.
        Long result = holder.getDeviceId();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}
