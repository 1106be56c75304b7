/*
 * Supplies the control command that sets stream POWER2 to "1", through one shared, stateless
 * instance exposed as an RxJava Func0.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.PowerStream;

import rx.functions.Func0;

final class PowerOn2CommandSupplier implements Func0 {

  private static final PowerOn2CommandSupplier INSTANCE = new PowerOn2CommandSupplier();

  private PowerOn2CommandSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    // The "1" sent here is the value isPower2On in PowerSlotPresenter treats as on.
    return new DeviceControlRequest.Command(PowerStream.POWER2.streamid(), "1");
  }
}
