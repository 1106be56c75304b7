/*
 * Supplies the scene-switch key from SceneSwitchModule.getKey on every get() and throws a
 * NullPointerException when the module returns null. The presenter factory passes this string
 * straight into the presenter's constructor.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Factory;

public final class SceneSwitchKeyFactory implements Factory {
  private final SceneSwitchModule module;

  public SceneSwitchKeyFactory(SceneSwitchModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(SceneSwitchModule module) {
    return new SceneSwitchKeyFactory(module);
  }

  public String get() {
    String provided = module.getKey();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
