/*
 * Supplies the view held by the module as a dagger Factory, reading it again on each get call. A
 * null view throws NullPointerException instead of being returned, and the constructor's module
 * check is an assert, which takes effect only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<ControlCenterZigbeeContract.View> {
  private final ControlCenterZigbeeModule module;

  public ViewFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ControlCenterZigbeeContract.View> create(ControlCenterZigbeeModule module) {
    return new ViewFactory(module);
  }

  @Override
  public ControlCenterZigbeeContract.View get() {
    ControlCenterZigbeeContract.View provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
