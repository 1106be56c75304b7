/*
 * Returns the module's AirControlView for presenter creation, throwing NullPointerException with a
 * message when the module holds a null view.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import aircontrol.presenter.AirControlView;
import dagger.internal.Preconditions;

public final class AirControlCenterModule_ProvideViewFactory implements lf.b_2<AirControlView> {

    public static AirControlView provideView(AirControlCenterModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
