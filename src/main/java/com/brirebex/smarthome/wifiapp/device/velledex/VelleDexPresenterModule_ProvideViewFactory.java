/*
 * Returns the view held by the module, throwing a NullPointerException with the given message when
 * it is null.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import app.velledex.VelleDexView;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class VelleDexPresenterModule_ProvideViewFactory
        implements kf.b_2<VelleDexView> {

    public static VelleDexView provideView(VelleDexPresenterModule module) {
        return Preconditions.checkNotNull(
                module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
