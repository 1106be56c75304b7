/*
 * Hands the module's view to ActivityComponent as the presenter's VelleDexView, throwing
 * NullPointerException with the quoted message if it is null.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

import dagger.internal.Preconditions;

import evrelor.VelleDexView;

public final class ViewProvider implements kf.b_2<VelleDexView> {

    public static VelleDexView provideView(HumanExistenseModule module) {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
