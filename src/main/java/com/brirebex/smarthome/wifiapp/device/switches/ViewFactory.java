/*
 * Supplies the view held by Switches1PresenterModule and reads it from the module again on each
 * get(); on this screen that view is the Switches1Fragment that built the module.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<Switches1Contract.View2> {
  private final Switches1PresenterModule module;

  public ViewFactory(Switches1PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Switches1Contract.View2 get() {
    Switches1Contract.View2 provided = module.provideView();
    // Fails fast on a null view, so the presenter never receives one.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Switches1Contract.View2> create(Switches1PresenterModule module) {
    return new ViewFactory(module);
  }
}
