/*
 * Supplies the module's device key to Dagger as a String, checked for null on each get() before it
 * is used to build a SlotPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory<String> {
  private final SwitchS3PresenterModule module;

  public ProvideUuidFactory(SwitchS3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.getUuid();
    // A null deviceKey field in the module surfaces here as a NullPointerException while the
    // presenter is being built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SwitchS3PresenterModule module) {
    return new ProvideUuidFactory(module);
  }
}
