/*
 * Returns the module's SuperSwitchView for presenter creation, throwing NullPointerException with
 * a message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import dagger.internal.Preconditions;
import superswitch.SuperSwitchView;

public final class SuperSwitchModule_ProvideViewFactory implements lf.b_2<SuperSwitchView> {

    public static SuperSwitchView provideView(SuperSwitchModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
