/*
 * Supplies the View2 for injection by reading it from UpdatePresenterModule on every get.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<UpdateContract.View2> {
  private final UpdatePresenterModule module;

  public ViewFactory(UpdatePresenterModule module) {
    // The assert checks only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<UpdateContract.View2> create(
      UpdatePresenterModule module) {
    return new ViewFactory(module);
  }

  @Override
  public UpdateContract.View2 get() {
    UpdateContract.View2 provided = module.getView();
    // A module built with a null view fails here, at the first provision, rather than when the
    // module was created.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
