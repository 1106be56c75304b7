/*
 * Dagger factory that hands out the module's AppApplication on every get() call and turns a null
 * result into a NullPointerException; the constructor's assert on module runs only when Java
 * assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp;

import dagger.internal.Factory;

public final class AppApplicationFactory implements Factory<AppApplication> {
  private final AppModule module;

  public AppApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppApplication get() {
    AppApplication provided = module.provideAppApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppApplication> create(AppModule module) {
    return new AppApplicationFactory(module);
  }
}
