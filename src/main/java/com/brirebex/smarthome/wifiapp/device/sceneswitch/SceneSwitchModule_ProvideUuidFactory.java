/*
 * Returns the module's UUID. When it is null, checkNotNull throws a NullPointerException with the
 * given message instead of passing null on.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Preconditions;

public final class SceneSwitchModule_ProvideUuidFactory implements lf.b_2<String> {
    public static String provideUuid(SceneSwitchModule instance) {
        return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
