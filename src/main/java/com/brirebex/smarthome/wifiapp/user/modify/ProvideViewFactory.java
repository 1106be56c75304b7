/*
 * Provider for the ModifyPwdContract view, taking it from a ModifyPwdModule each time get is
 * called.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<ModifyPwdContract.View2> {
  private final ModifyPwdModule module;

  public ProvideViewFactory(ModifyPwdModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ModifyPwdContract.View2> create(ModifyPwdModule module) {
    return new ProvideViewFactory(module);
  }

  @Override
  public ModifyPwdContract.View2 get() {
    ModifyPwdContract.View2 provided = module.getView();
    // The module's constructor accepts null, so a missing view is only detected here, on the first
    // get, as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
