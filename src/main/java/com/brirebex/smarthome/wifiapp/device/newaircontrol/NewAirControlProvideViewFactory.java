/*
 * Reads the view from a NewAirControlModule for presenter construction and throws
 * NullPointerException with a message if the module returns a null view.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import lf.b_2;
import dagger.internal.Preconditions;

import dalrodor.VelleDexView;

public final class NewAirControlProvideViewFactory implements b_2<VelleDexView> {

    public static VelleDexView provideView(NewAirControlModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
