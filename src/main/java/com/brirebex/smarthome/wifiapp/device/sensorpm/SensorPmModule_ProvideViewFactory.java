/*
 * Reads the module's view for the presenter; a null view throws NullPointerException with the
 * given message, so the presenter never receives a null view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.internal.Preconditions;

import rb.SensorPmView;

public final class SensorPmModule_ProvideViewFactory implements kf.b_2<SensorPmView> {
  public static SensorPmView provideView(SensorPmModule sensorPmModule) {
    return Preconditions.checkNotNull(sensorPmModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
