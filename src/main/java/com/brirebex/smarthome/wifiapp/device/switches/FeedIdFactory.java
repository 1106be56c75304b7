/*
 * Adapts Switches1PresenterModule.provideFeedId() to a provider: each get() asks the module again
 * and returns the value boxed as a Long.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.internal.Factory;

public final class FeedIdFactory implements Factory<Long> {
  private final Switches1PresenterModule module;

  public FeedIdFactory(Switches1PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // The module returns a primitive long, which is autoboxed here before the null check.
    Long provided = module.provideFeedId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(Switches1PresenterModule module) {
    return new FeedIdFactory(module);
  }
}
