/*
 * Supplies the curtain view stored in the presenter module. It reads the view on every get and
 * throws NullPointerException if the module holds null, so the presenter never receives a null
 * view from this provider.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import dagger.internal.Factory;

public final class RollerShuttersViewFactory implements Factory<CurtainContract.View>{
  private final RollerShuttersPresenterModule module;

  public RollerShuttersViewFactory(RollerShuttersPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CurtainContract.View get() {
    return provideView();
  }

  public CurtainContract.View provideView() {
    CurtainContract.View view = module.getView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<CurtainContract.View> create(RollerShuttersPresenterModule module) {  
    return new RollerShuttersViewFactory(module);
  }
}
