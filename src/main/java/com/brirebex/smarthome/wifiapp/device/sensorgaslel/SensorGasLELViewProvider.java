/*
 * Returns the view held by the module and throws NullPointerException with a message when the
 * module holds none, so the presenter always receives a view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import app.device.listener.DeviceEventListener;
import dagger.internal.Preconditions;

public final class SensorGasLELViewProvider implements lf.b_2<DeviceEventListener> {

    public static DeviceEventListener provideView(SensorGasLELModule instance) {
        return Preconditions.checkNotNull(instance.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
