/*
 * Supplies the feed id to the presenter factory. It reads the id from the module on every get()
 * and throws NullPointerException instead of ever returning null.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory {
  private final Switches3PresenterModule module;

  public ProvideFeedIdFactory(Switches3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Long> create(Switches3PresenterModule module) {
    return new ProvideFeedIdFactory(module);
  }

  public Long get() {
    Long feedId = module.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }
}
