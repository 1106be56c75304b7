package com.brirebex.smarthome.wifiapp.device.log;

import app.device.view.DeviceView;

public final class SensorViewFactory implements lf.b_2<DeviceView> {
    /**
     * Supplies the module's view through lf.d_2.c with the non-null provides message.
     */
    public static DeviceView provideView(SensorPresenterModule module) {
        return lf.d_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
