/*
 * Supplies the scene-switch id from SceneSwitchModule.getId on every get() and throws a
 * NullPointerException when the module returns null. That check lets the presenter factory unbox
 * the Long with longValue() without a null check.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Factory;

public final class SceneSwitchIdFactory implements Factory {
  private final SceneSwitchModule module;

  public SceneSwitchIdFactory(SceneSwitchModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Long> create(SceneSwitchModule module) {
    return new SceneSwitchIdFactory(module);
  }

  public Long get() {
    Long provided = module.getId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
