/*
 * Supplies the uuid string held by a SensorHumanPresenterModule on each get() call, for use as the
 * second argument when a SensorHumanPresenter is constructed.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Factory;

public final class SensorHumanUuidProvider implements Factory<String> {
  private final SensorHumanPresenterModule module;

  public SensorHumanUuidProvider(SensorHumanPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.provideUuid();
    // A null uuid from the module fails here with NullPointerException, so the presenter is never
    // built with a missing uuid.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SensorHumanPresenterModule module) {  
    return new SensorHumanUuidProvider(module);
  }
}
