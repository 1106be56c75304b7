/*
 * Supplies the LogsView held by SensorTempPresenterModule, the same object the module was built
 * with. It is read on every get, and a null view throws NullPointerException before any presenter
 * is constructed.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import dagger.internal.Factory;

public final class ProvideViewFactory
    implements Factory<SensorTempContract.LogsView> {
  private final SensorTempPresenterModule module;

  public ProvideViewFactory(SensorTempPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SensorTempContract.LogsView> create(SensorTempPresenterModule module) {
    return new ProvideViewFactory(module);
  }

  @Override
  public SensorTempContract.LogsView get() {
    SensorTempContract.LogsView provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
