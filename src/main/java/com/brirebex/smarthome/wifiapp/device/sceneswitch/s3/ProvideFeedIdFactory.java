/*
 * Supplies the module's feed id to Dagger as a boxed Long, checked for null on each get() before
 * it reaches the presenter factory.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory<Long> {
  private final SwitchS3PresenterModule module;

  public ProvideFeedIdFactory(SwitchS3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // getFeedId() returns a primitive long, so the value is autoboxed here and is never null when
    // it reaches the check below.
    Long provided = module.getFeedId();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SwitchS3PresenterModule module) {
    return new ProvideFeedIdFactory(module);
  }
}
