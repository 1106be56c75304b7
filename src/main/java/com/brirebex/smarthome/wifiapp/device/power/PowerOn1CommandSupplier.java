/*
 * Supplies the control command that sets stream POWER1 to "1", through one shared, stateless
 * instance exposed as an RxJava Func0.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.PowerStream;

import rx.functions.Func0;

final class PowerOn1CommandSupplier implements Func0 {

  private static final PowerOn1CommandSupplier INSTANCE = new PowerOn1CommandSupplier();

  private PowerOn1CommandSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    // The "1" sent here is the value isPower1On in PowerSlotPresenter treats as on.
    return new DeviceControlRequest.Command(PowerStream.POWER1.streamid(), "1");
  }
}
