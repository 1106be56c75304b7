/*
 * Serves the module's view as a Dagger Factory. Each get calls provideView and throws rather than
 * return null.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import dagger.internal.Factory;

public final class RegisterModule_ProvideViewFactory implements Factory {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    // Java assertions run only when enabled, so a null module can otherwise get past this line and
    // fail later, in get.
    assert module != null;
    this.module = module;
  }

  public RegisterContract.View2 get() {
    RegisterContract.View2 provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegisterContract.View2> create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }
}
