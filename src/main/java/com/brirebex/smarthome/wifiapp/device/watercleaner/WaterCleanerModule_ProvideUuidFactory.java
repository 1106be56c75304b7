/*
 * Reads the uuid from the module, throwing NullPointerException with a message when it is null,
 * before the component passes it to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

import dagger.internal.Preconditions;

public final class WaterCleanerModule_ProvideUuidFactory implements lf.b_2<String> {
    public static String provideUuid(WaterCleanerModule module) {
        return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
