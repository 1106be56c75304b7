/*
 * Supplies the device key string from LogPresenterModule, calling provideUuid anew on each get. A
 * null result becomes a NullPointerException, so no presenter is built without a key.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Factory;

public final class LogPresenterModule_ProvideUuidFactory implements Factory<String> {
  private final LogPresenterModule module;

  public LogPresenterModule_ProvideUuidFactory(LogPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.provideUuid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(LogPresenterModule module) {  
    return new LogPresenterModule_ProvideUuidFactory(module);
  }
}
