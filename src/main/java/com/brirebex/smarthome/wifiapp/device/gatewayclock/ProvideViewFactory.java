package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import devicecontrol2.ChannelSettingsView;

/**
 * get() always throws. Callers use provideView, which throws when the module's view is null.
 */
public final class ProvideViewFactory implements Factory<ChannelSettingsView> {

    // only the static provider method is used
    @Override
    public ChannelSettingsView get() {
        throw new UnsupportedOperationException();
    }

    public static ChannelSettingsView provideView(GatewayClockModule module) {
        return Preconditions.checkNotNull(
                module.provideView(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
