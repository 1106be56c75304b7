/*
 * Supplies the device id from LogPresenterModule, calling provideId anew on each get; a null
 * result becomes a NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Factory;

public final class LogPresenterModule_ProvideIdFactory implements Factory<Long> {
  private final LogPresenterModule module;

  public LogPresenterModule_ProvideIdFactory(LogPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    // The primitive long is boxed here, so callers receive a Long.
    Long provided = module.provideId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(LogPresenterModule module) {  
    return new LogPresenterModule_ProvideIdFactory(module);
  }
}
