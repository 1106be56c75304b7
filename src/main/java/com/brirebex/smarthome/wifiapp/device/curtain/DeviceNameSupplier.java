/*
 * Wraps the static CurtainPresenter.closeCommand in a stateless Func0 singleton; each call()
 * returns whatever closeCommand yields at that moment.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Func0;

/**
 * Supplies the result of CurtainPresenter#closeCurtainCommand().
 */
final class DeviceNameSupplier implements Func0 {
  private static final DeviceNameSupplier INSTANCE =
      new DeviceNameSupplier();

  private DeviceNameSupplier() {};

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return CurtainPresenter.closeCommand();
  }
}
