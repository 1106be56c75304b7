/*
 * Dagger factory that returns the module's AppApplication typed as a plain Application and rejects
 * a null result with NullPointerException; create() just calls the constructor, whose assert runs
 * only with assertions enabled.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    Application provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
