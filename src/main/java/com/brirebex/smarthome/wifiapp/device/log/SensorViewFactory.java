package com.brirebex.smarthome.wifiapp.device.log;

import app.device.view.DeviceView;
import dagger.internal.Preconditions;

public final class SensorViewFactory implements lf.b_2<DeviceView> {
    /**
     * Supplies the module's view through Preconditions.checkNotNull with the non-null provides message.
     */
    public static DeviceView provideView(SensorPresenterModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
