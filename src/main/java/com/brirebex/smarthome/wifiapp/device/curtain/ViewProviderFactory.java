/*
 * Adapts the view held by CurtainPresenterModule into a Dagger factory. Each get() returns the
 * same view reference that the module holds.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.curtain.CurtainContract.View2;

import dagger.internal.Factory;

/**
 * Provides the view held by CurtainPresenterModule.
 */
public final class ViewProviderFactory implements Factory {
  private final CurtainPresenterModule module;

  public ViewProviderFactory(CurtainPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<View2> create(CurtainPresenterModule module) {
    return new ViewProviderFactory(module);
  }

  public View2 provideView() {
    View2 provided = module.getView();
    // A null view fails here with NullPointerException instead of being passed on to the presenter
    // constructor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  @Override
  public Object get() {
    return provideView();
  }
}
