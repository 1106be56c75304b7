/*
 * Hands the module's uuid to ActivityComponent, throwing NullPointerException with the quoted
 * message if the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

import dagger.internal.Preconditions;

public final class UuidProvider implements kf.b_2<String> {

    public static String provideUuid(HumanExistenseModule module) {
        return Preconditions.checkNotNull(
                module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
