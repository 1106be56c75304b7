/*
 * Reads the UUID from a RollerShuttersModule and throws NullPointerException with the given
 * message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class RollerShuttersUuidFactory implements kf.b_2<String> {

    public static String provideUuid(RollerShuttersModule instance) {
        return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
