/*
 * Returns the module's uuid, throwing a NullPointerException with the given message when it is
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class VelleDexPresenterModule_ProvideUuidFactory
        implements kf.b_2<String> {

    public static String provideUuid(VelleDexPresenterModule module) {
        return Preconditions.checkNotNull(
                module.provideUUID(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
