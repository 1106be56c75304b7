/*
 * Supplies the feed id held by a SwitchS1PresenterModule as a Dagger Factory, reading it from the
 * module again on every get call.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory<Long> {
  private final SwitchS1PresenterModule module;

  public ProvideFeedIdFactory(SwitchS1PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long feedId = module.getFeedId();
    // A null value fails fast here with a NullPointerException rather than reaching the presenter.
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  public static Factory<Long> create(SwitchS1PresenterModule module) {
    return new ProvideFeedIdFactory(module);
  }
}
