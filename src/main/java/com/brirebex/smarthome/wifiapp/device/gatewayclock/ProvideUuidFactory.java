/*
 * Supplies the gateway uuid from GatewayClockModule through the static provideUuid. A null uuid
 * from the module throws a NullPointerException with a message.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUuidFactory implements Factory<String> {

    // only the static provider method is used
    @Override
    public String get() {
        throw new UnsupportedOperationException();
    }

    public static String provideUuid(GatewayClockModule module) {
        return Preconditions.checkNotNull(
                module.provideUUID(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
