/*
 * Supplies the module's view and throws NullPointerException if the module returns null, so a
 * missing view fails here and not inside the presenter.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import dagger.internal.Factory;

public final class SettingViewFactory implements Factory {
  private final SettingPresenterModule module;

  public SettingViewFactory(SettingPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public SettingContract.View2 get() {
    SettingContract.View2 returnValue = module.provideView();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<SettingContract.View2> create(SettingPresenterModule module) {
    return new SettingViewFactory(module);
  }
}
