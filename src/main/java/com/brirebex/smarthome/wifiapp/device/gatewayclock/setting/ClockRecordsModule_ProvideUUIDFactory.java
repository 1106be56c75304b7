/*
 * Supplies the module's UUID through get() or through the static provideUUID that
 * DaggerClockRecordsComponent calls. Both paths throw NullPointerException if the module returns a
 * null UUID.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockRecordsModule_ProvideUUIDFactory implements Factory<String> {
    private final ClockRecordsModule module;

    public ClockRecordsModule_ProvideUUIDFactory(ClockRecordsModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideUUID(module);
    }

    public static String provideUUID(ClockRecordsModule instance) {
        return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
