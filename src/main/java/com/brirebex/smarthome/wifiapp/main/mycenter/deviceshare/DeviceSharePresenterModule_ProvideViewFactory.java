/*
 * Supplies the module's view to the dependency graph on each get(). A null view is not caught when
 * the module is constructed. It fails here, when a presenter is first built.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import dagger.internal.Factory;

public final class DeviceSharePresenterModule_ProvideViewFactory implements Factory<DeviceShareContract.View> {
  private final DeviceSharePresenterModule module;

  public DeviceSharePresenterModule_ProvideViewFactory(DeviceSharePresenterModule module) {  
    // This check only runs when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  public static Factory<DeviceShareContract.View> create(DeviceSharePresenterModule module) {    
    return new DeviceSharePresenterModule_ProvideViewFactory(module);
  }

  @Override
  public DeviceShareContract.View get() {  
    // The same view object comes back on every call, because the module just returns its field.
    DeviceShareContract.View provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
