/*
 * Returns the ViewContract that the SensorHumanPresenterModule holds, on every get() call, so the
 * presenter factory can pass it as the last constructor argument.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Factory;

public final class SensorHumanViewProvider implements Factory<SensorHumanContracts.ViewContract> {
  private final SensorHumanPresenterModule module;

  public SensorHumanViewProvider(SensorHumanPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SensorHumanContracts.ViewContract get() {  
    SensorHumanContracts.ViewContract provided = module.provideView();
    // A null view is rejected with NullPointerException when it is requested, so a presenter is
    // never built around a missing view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensorHumanContracts.ViewContract> create(SensorHumanPresenterModule module) {  
    return new SensorHumanViewProvider(module);
  }
}
