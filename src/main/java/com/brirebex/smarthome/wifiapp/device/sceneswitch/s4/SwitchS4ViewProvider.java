/*
 * Returns the SceneSwitchView that the SwitchS4PresenterModule holds, on every get() call, so the
 * presenter factory can pass it as the last constructor argument.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import dagger.internal.Factory;

public final class SwitchS4ViewProvider implements Factory<SceneSwitchContract.SceneSwitchView> {
  private final SwitchS4PresenterModule module;

  public SwitchS4ViewProvider(SwitchS4PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneSwitchContract.SceneSwitchView get() {  
    SceneSwitchContract.SceneSwitchView provided = module.provideView();
    // A null view is rejected with NullPointerException when it is requested, so a presenter is
    // never built around a missing view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SceneSwitchContract.SceneSwitchView> create(SwitchS4PresenterModule module) {  
    return new SwitchS4ViewProvider(module);
  }
}
