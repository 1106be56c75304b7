/*
 * Wraps the static CurtainPresenter.pauseCommand in a stateless Func0 singleton; each call()
 * returns whatever pauseCommand yields at that moment.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Func0;

/**
 * Supplies the result of CurtainPresenter#pauseCurtainCommand().
 */
final class DeviceIdSupplier implements Func0 {
  private static final DeviceIdSupplier INSTANCE =
      new DeviceIdSupplier();

  private DeviceIdSupplier() {};

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return CurtainPresenter.pauseCommand();
  }
}
