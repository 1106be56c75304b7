/*
 * Supplies the feed id held by a SensorHumanPresenterModule on each get() call, for use as the
 * first argument when a SensorHumanPresenter is constructed.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Factory;

public final class SensorHumanFeedIdProvider implements Factory<Long> {
  private final SensorHumanPresenterModule module;

  public SensorHumanFeedIdProvider(SensorHumanPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    Long provided = module.provideFeedId();
    // provideFeedId returns a primitive long, so the boxed value cannot be null and this branch
    // cannot be reached.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SensorHumanPresenterModule module) {  
    return new SensorHumanFeedIdProvider(module);
  }
}
