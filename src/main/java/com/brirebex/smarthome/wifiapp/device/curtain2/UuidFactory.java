/*
 * Supplies the device key from the presenter module on every get and throws NullPointerException
 * when the key is null. The fragment's deviceKey argument must therefore be non-null when the
 * presenter is built.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import dagger.internal.Factory;

public final class UuidFactory implements Factory<String>{
  private final RollerShuttersPresenterModule module;

  public UuidFactory(RollerShuttersPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideUuid();
  }

  public String provideUuid() {
    String uuid = module.getUuid();
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }

  public static Factory<String> create(RollerShuttersPresenterModule module) {  
    return new UuidFactory(module);
  }
}
