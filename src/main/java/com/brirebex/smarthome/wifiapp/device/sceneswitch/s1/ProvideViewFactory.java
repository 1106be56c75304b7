/*
 * Supplies the SwitchView held by a SwitchS1PresenterModule as a Dagger Factory, reading it from
 * the module on every get call without caching it.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<SceneSwitchParser.SwitchView> {
  private final SwitchS1PresenterModule module;

  public ProvideViewFactory(SwitchS1PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneSwitchParser.SwitchView get() {
    SceneSwitchParser.SwitchView view = module.getView();
    // A null view fails here with a NullPointerException, so the presenter is never built without
    // a view.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<SceneSwitchParser.SwitchView> create(SwitchS1PresenterModule module) {
    return new ProvideViewFactory(module);
  }
}
