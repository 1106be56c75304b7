/*
 * Returns the module's UUID and throws NullPointerException when it is null, so a fragment created
 * without a UUID fails at injection.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import dagger.internal.Preconditions;

public final class UuidProvider implements lf.b_2<String> {

    public static String provideUuid(SensorGasLELModule instance) {
        return Preconditions.checkNotNull(instance.provideUUID(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
