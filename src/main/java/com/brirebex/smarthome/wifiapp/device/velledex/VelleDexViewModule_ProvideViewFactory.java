/*
 * Returns the module's ContractView, throwing a NullPointerException with the given message when
 * it is null.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class VelleDexViewModule_ProvideViewFactory
        implements kf.b_2<VelleDexContract.ContractView> {

    public static VelleDexContract.ContractView provideView(VelleDexViewModule module) {
        return Preconditions.checkNotNull(
                module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
