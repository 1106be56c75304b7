/*
 * Returns the module's UUID. A null UUID throws a NullPointerException with the given message
 * instead of reaching the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.internal.Preconditions;

public final class SwitchS1Module_ProvideUuidFactory implements lf.b_2<String> {
    public static String provideUuid(SwitchS1Module instance) {
        return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
