/*
 * Supplies the SceneSwitchView from SceneSwitchModule.getView on each get() and throws a
 * NullPointerException on null. Because the presenter factory calls it anew for every presenter,
 * each presenter receives whatever view the module returns at that moment.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Factory;

public final class SceneSwitchViewFactory implements Factory {
  private final SceneSwitchModule module;

  public SceneSwitchViewFactory(SceneSwitchModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SceneSwitchResponseParser.SceneSwitchView> create(SceneSwitchModule module) {
    return new SceneSwitchViewFactory(module);
  }

  public SceneSwitchResponseParser.SceneSwitchView get() {
    SceneSwitchResponseParser.SceneSwitchView provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
