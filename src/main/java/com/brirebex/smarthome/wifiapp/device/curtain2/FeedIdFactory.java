/*
 * Supplies the device id from the presenter module as a Long on each get, boxing the module's
 * primitive value and rejecting null with NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import dagger.internal.Factory;

public final class FeedIdFactory implements Factory<Long>{
  private final RollerShuttersPresenterModule module;

  public FeedIdFactory(RollerShuttersPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return provideFeedId();
  }

  public Long provideFeedId() {
    Long feedId = module.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  /**
   * Static creator used by the component's initialize.
   */
  public static Factory<Long> create(RollerShuttersPresenterModule module) {  
    return new FeedIdFactory(module);
  }
}
