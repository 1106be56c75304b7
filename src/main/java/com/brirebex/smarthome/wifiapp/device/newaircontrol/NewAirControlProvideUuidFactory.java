/*
 * Reads the uuid from a NewAirControlModule and throws NullPointerException with a message if the
 * module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import lf.b_2;
import dagger.internal.Preconditions;

public final class NewAirControlProvideUuidFactory implements b_2<String> {

    public static String provideUuid(NewAirControlModule instance) {
        return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
