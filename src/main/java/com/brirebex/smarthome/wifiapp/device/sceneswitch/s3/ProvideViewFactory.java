/*
 * Supplies the module's View2 to Dagger, checked for null on each get(), so SlotPresenter receives
 * the fragment that built the module.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<SceneSwitchContract.View2> {
  private final SwitchS3PresenterModule module;

  public ProvideViewFactory(SwitchS3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneSwitchContract.View2 get() {
    SceneSwitchContract.View2 provided = module.getView();
    // A null view stops presenter construction at this point, before any scene callback could be
    // made on a null view.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SceneSwitchContract.View2> create(SwitchS3PresenterModule module) {
    return new ProvideViewFactory(module);
  }
}
