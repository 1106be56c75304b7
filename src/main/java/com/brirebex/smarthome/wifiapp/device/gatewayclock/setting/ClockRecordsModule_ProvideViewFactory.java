/*
 * Supplies the module's view through get() or through the static provideView that
 * DaggerClockRecordsComponent calls when it builds a presenter.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import devicecontrol3.ClockRecordsView;

public final class ClockRecordsModule_ProvideViewFactory implements Factory<ClockRecordsView> {
    private final ClockRecordsModule module;

    public ClockRecordsModule_ProvideViewFactory(ClockRecordsModule module) {
        this.module = module;
    }

    @Override
    public ClockRecordsView get() {
        return provideView(module);
    }

    public static ClockRecordsView provideView(ClockRecordsModule instance) {
        // A null view is rejected here with NullPointerException during injection, before it can
        // reach ClockRecordsPresenterFactory.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
