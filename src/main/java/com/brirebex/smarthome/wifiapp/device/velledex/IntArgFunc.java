package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Func0;

/**
 * Not a singleton: each instance keeps the int it was created with.
 */
final class IntArgFunc implements Func0 {
  private final int value;

  private IntArgFunc(int value) {
    this.value = value;
  }

  public static Func0 of(int value) {
    return new IntArgFunc(value);
  }

  @Override
  public Object call() {
    // changeModeCommand runs only when call() is invoked, with the value fixed at creation.
    return VelleDexPresenter2.changeModeCommand(value);
  }
}
