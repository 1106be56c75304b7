/*
 * Supplies the detail view from GatewayClockModule through the static provideView. A null view
 * throws a NullPointerException with a message, and calling get() throws
 * UnsupportedOperationException.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rsd.main.lib.gateway.DeviceDetailsContact;

public final class ProvideViewFactory implements Factory<DeviceDetailsContact.View> {

    // only the static provider method is used
    @Override
    public DeviceDetailsContact.View get() {
        throw new UnsupportedOperationException();
    }

    public static DeviceDetailsContact.View provideView(GatewayClockModule module) {
        return Preconditions.checkNotNull(
                module.provideView(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
