/*
 * Supplies the feed id as a Long by asking the module's getFeedId on every get call, which returns
 * the device id given to SwitchS2PresenterModule; nothing is cached between calls.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory<Long> {
  private final SwitchS2PresenterModule module;

  public ProvideFeedIdFactory(SwitchS2PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // getFeedId returns a primitive long, which is boxed here.
    Long feedId = module.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  public static Factory<Long> create(SwitchS2PresenterModule module) {
    return new ProvideFeedIdFactory(module);
  }
}
